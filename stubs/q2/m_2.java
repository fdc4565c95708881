// Replacement of an outside library's name: libGDX's SpriteBatch under a short name; its members
// stand in q2.SpriteBatch.
package q2;

public class m_2 extends SpriteBatch {
}
