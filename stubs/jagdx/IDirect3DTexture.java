// Stand-in for jagdx.IDirect3DTexture of the native Direct3D binding: level 0 keeps the texels uploaded to it, which a download reads back.
package jagdx;

public class IDirect3DTexture {

	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int format, long data) {
		return copy(texture,level,x,y,width,height,pitch,data,true);
	}

	public static int Download(long texture, int level, int x, int y, int width, int height, int pitch, int format, long data) {
		return copy(texture,level,x,y,width,height,pitch,data,false);
	}

	/** Copies a rectangle between level 0's storage and data, pitch bytes a row; other levels keep nothing. */
	private static int copy(long texture, int level, int x, int y, int width, int height, int pitch, long data, boolean upload) {
		long[] storage=IUnknown.storage(texture);
		int texel=width>0?pitch/width:0;
		if(!IUnknown.exists(texture)||x<0||y<0||storage!=null&&(y+height-1L)*storage[1]+(x+width)*(long)texel>storage[2]) {
			return IDirect3D.NOT_AVAILABLE;
		}
		// Only level 0 keeps texels here; Direct3D keeps the texels of every mip level.
		for(int row=0;level==0&&storage!=null&&row<height;row++) {
			long at=storage[0]+(y+row)*storage[1]+x*(long)texel;
			long other=data+row*(long)pitch;
			IUnknown.UNSAFE.copyMemory(upload?other:at,upload?at:other,width*(long)texel);
		}
		return 0;
	}

	/** Surface of a mip level, with a reference the caller releases. */
	public static long GetSurfaceLevel(long texture, int level) {
		return IUnknown.exists(texture)?IUnknown.create():0L;
	}
}
