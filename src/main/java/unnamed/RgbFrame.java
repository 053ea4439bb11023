package unnamed;

/**
 * A sprite frame of ARGB pixels.
 */
public class RgbFrame extends Raster {

	/**
	 * Row-major, width * height entries; pixel (x, y) is at x + y * width.
	 */
	int[] pixels;

	RgbFrame(int width, int height, int[] pixels) {
		this.width=width;
		this.height=height;
		this.pixels=pixels;
	}

	@Override public boolean isIndexed() {
		return false;
	}

	/**
	 * True when some pixel is partly transparent, so the top byte carries real alpha.
	 */
	public boolean hasAlpha() {
		for(int pixel:this.pixels) {
			// Unsigned shift, so alpha comes out 0 to 255.
			int a=pixel>>>24;
			// Fully clear or fully opaque pixels alone do not count.
			if(a!=0&&a!=0xff) {
				return true;
			}
		}
		return false;
	}

	public boolean isPacked() {
		return this.hasAlpha();
	}

	@Override int[] argb() {
		return this.pixels;
	}

	@Override void remap(int[] map, int newWidth, int newHeight) {
		int[] out=new int[map.length];
		for(int i=0;i<map.length;i++) {
			// A negative map entry leaves the pixel 0.
			if(map[i]>=0) {
				out[i]=this.pixels[map[i]];
			}
		}
		this.pixels=out;
		this.width=newWidth;
		this.height=newHeight;
	}

	@Override public void adjustColors(int red, int green, int blue) {
		for(int i=0;i<this.pixels.length;i++) {
			// Zero pixels keep their value.
			if(this.pixels[i]!=0) {
				this.pixels[i]=shiftColor(this.pixels[i],red,green,blue);
			}
		}
	}

	@Override public int getPixel(int x, int y) {
		return this.pixels[x+y*this.width];
	}

	@Override void setPixel(int x, int y, int rgb) {
		// Stored opaque: any alpha bits in rgb are overwritten.
		this.pixels[x+y*this.width]=0xff000000|rgb;
	}

	@Override public void release() {
		this.mirror();
	}
}
