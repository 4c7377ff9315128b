// Stand-in for the support RenderScript library: the size of a 2-D Allocation of pixels.
package android.support.v8.renderscript;

public class Type {
    private final int x;
    private final int y;

    Type(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
