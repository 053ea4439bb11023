/*
 * Presents one level of a Texture2D as a Renderbuffer. Both attach methods bind that level of the
 * texture to the given attachment point with glFramebufferTexture2DEXT, and the size queries read
 * the texture's width or height. unbind and release do nothing, so the texture's GL object is
 * never deleted from here.
 */
package unnamed;

import jaggl.OpenGL;

public class RenderTargetImpl implements Renderbuffer {
    final Texture2D texture;
    /**
     * The texture level passed to every framebuffer attach call.
     */
    final int level;

    @Override
    public void unbind() {

    }

    @Override
    public void release() {

    }

    @Override
    public int getSize() {
        return this.texture.getHeight();
    }

    @Override
    public int getFormat() {
        return this.texture.getWidth();
    }

    @Override
    public int getLevel() {
        return this.texture.getHeight();
    }

    @Override
    public int getFlags() {
        return this.texture.getWidth();
    }

    @Override
    public int getMode() {
        return this.texture.getHeight();
    }

    @Override
    public int getWidth() {
        return this.texture.getWidth();
    }

    @Override
    public int getHeight() {
        return this.texture.getHeight();
    }

    /**
     * Delegates to attachColor.
     */
    @Override
    public void attachTo(int attachment) {
        this.attachColor(attachment);
    }

    RenderTargetImpl(Texture2D texture, int level) {
        this.level = level;
        this.texture = texture;
    }

    @Override
    public void attachDepth(int attachment) {
        // attachDepth and attachColor make the same call, so the attachment argument alone decides
        // which slot the texture fills.
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void attachColor(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }
}
