// Stand-in for the support RenderScript library: the kind of one cell of an Allocation. Only
// 4 x 8-bit (one ARGB pixel) is used.
package android.support.v8.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
