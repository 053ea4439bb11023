package unnamed;

/**
 * A sprite frame of palette indices, index 0 transparent, with an optional alpha byte per pixel.
 */
public class IndexedFrame extends Raster {

	byte[] pixels;
	byte[] alpha;
	int[] palette;

	@Override public boolean isIndexed() {
		return true;
	}

	public boolean hasAlphaChannel() {
		return this.alpha!=null;
	}

	public boolean isPlain() {
		return !this.hasAlphaChannel();
	}

	@Override int[] argb() {
		int[] out=new int[this.width*this.height];
		for(int i=0;i<out.length;i++) {
			int index=this.pixels[i]&0xff;
			if(this.alpha!=null) {
				out[i]=(this.alpha[i]&0xff)<<24|this.palette[index]&0xffffff;
			} else if(index!=0) {
				out[i]=0xff000000|this.palette[index];
			}
		}
		return out;
	}

	@Override void remap(int[] map, int newWidth, int newHeight) {
		byte[] newPixels=new byte[map.length];
		byte[] newAlpha=this.alpha==null?null:new byte[map.length];
		for(int i=0;i<map.length;i++) {
			if(map[i]>=0) {
				newPixels[i]=this.pixels[map[i]];
				if(newAlpha!=null) {
					newAlpha[i]=this.alpha[map[i]];
				}
			}
		}
		this.pixels=newPixels;
		this.alpha=newAlpha;
		this.width=newWidth;
		this.height=newHeight;
	}

	@Override public void adjustColors(int red, int green, int blue) {
		int[] shifted=new int[this.palette.length];
		for(int i=1;i<shifted.length;i++) {
			shifted[i]=shiftColor(this.palette[i],red,green,blue);
			if(shifted[i]==0) {
				shifted[i]=1;
			}
		}
		this.palette=shifted;
	}

	@Override public int getPixel(int x, int y) {
		return this.pixels[x+y*this.width]&0xff;
	}

	/**
	 * Uses the palette entry of rgb, adding one when the palette has none.
	 */
	@Override void setPixel(int x, int y, int rgb) {
		rgb&=0xffffff;
		int index=1;
		while(index<this.palette.length&&this.palette[index]!=rgb) {
			index++;
		}
		if(index==this.palette.length) {
			this.palette=java.util.Arrays.copyOf(this.palette,index+1);
			this.palette[index]=rgb;
		}
		this.pixels[x+y*this.width]=(byte)index;
		if(this.alpha!=null) {
			this.alpha[x+y*this.width]=(byte)0xff;
		}
	}

	@Override public void release() {
		this.mirror();
	}
}
