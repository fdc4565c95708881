// Replacement of an outside library's name: libGDX's Input under a short name; c_2 stands for
// Input.Peripheral, which i_2.d.h hands on to by name.
package i2;

public interface k_2 {
    enum c_2 {
        Compass
    }
}
