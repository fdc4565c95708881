// Replacement of an outside library's name: libGDX's MathUtils under the name Assets uses; its
// members stand in a3.f_2.
package a3;

public class MathUtils extends f_2 {
}
