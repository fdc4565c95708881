#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
uniform float time;
uniform vec2 resolution;
uniform vec2 mouse;

// Rings spread from the last touch (mouse is in screen pixels, y down) and move with time.
void main() {
    vec2 touch = vec2(mouse.x, resolution.y - mouse.y);
    float rings = sin(distance(gl_FragCoord.xy, touch) / 12.0 - time * 4.0);
    vec2 uv = gl_FragCoord.xy / resolution;
    gl_FragColor = v_color * vec4(0.1 + 0.2 * uv.x, 0.35 + 0.15 * rings, 0.6 + 0.3 * uv.y, 1.0);
}
