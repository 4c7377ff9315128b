// Stand-in for the support RenderScript library: a Gaussian blur of an ARGB Allocation, done in
// Java as two passes (across, then down) with the edges repeated.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;
    private float radius = 5f;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The element argument is ignored here, whereas the library's create throws unless the element
     * is compatible with U8_4 or U8.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** The blur radius in pixels, more than 0 and at most 25. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("radius out of range (0 < r <= 25)");
        }
        this.radius = radius;
    }

    /** Blurs the input into output, which must be of the same size. */
    public void forEach(Allocation output) {
        int width = input.getType().getX();
        int height = input.getType().getY();
        if (output.getType().getX() != width || output.getType().getY() != height) {
            throw new IllegalArgumentException("output size differs from the input's");
        }
        float[] kernel = kernel();
        int[] across = new int[width * height];
        pass(input.pixels, across, width, height, kernel, true);
        pass(across, output.pixels, width, height, kernel, false);
    }

    private float[] kernel() {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] kernel = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            float w = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            kernel[i + r] = w;
            sum += w;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    private static void pass(int[] src, int[] dst, int width, int height, float[] kernel, boolean horizontal) {
        int r = kernel.length / 2;
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int pos = 0; pos < length; pos++) {
                float a = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    int p = Math.min(length - 1, Math.max(0, pos + k));
                    int color = horizontal ? src[line * width + p] : src[p * width + line];
                    float w = kernel[k + r];
                    a += w * (color >>> 24);
                    red += w * ((color >> 16) & 0xff);
                    green += w * ((color >> 8) & 0xff);
                    blue += w * (color & 0xff);
                }
                int color = (clamp(a) << 24) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
                if (horizontal) {
                    dst[line * width + pos] = color;
                } else {
                    dst[pos * width + line] = color;
                }
            }
        }
    }

    private static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
