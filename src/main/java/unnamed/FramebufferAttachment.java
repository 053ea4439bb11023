/*
 * Presents one mip level of a 2D texture as a framebuffer attachment. attach, bind and attachTo
 * all call glFramebufferTexture2DEXT with the texture's target, its id and the stored level. Every
 * size query returns the texture's own width or height.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements Renderbuffer {
    final GlTexture2 texture;
    final int mipLevel;

    @Override
    public void bind(int attachment) {
        // Same call as attach. attachment is the attachment point and goes straight to OpenGL, so
        // the call affects whichever framebuffer is currently bound to that target.
        OpenGL.glFramebufferTexture2DEXT('赀', attachment, this.texture.target, this.texture.textureId, this.mipLevel);
    }

    @Override
    public int getWidth() {
        return this.texture.width;
    }

    @Override
    public int getHeight() {
        return this.texture.height;
    }

    @Override
    public void attachTo(int attachment) {
        this.attach(attachment);
    }

    FramebufferAttachment(GlTexture2 texture, int mipLevel) {
        this.mipLevel  = mipLevel;
        this.texture = texture;
    }

    @Override
    public void release() {
    }

    @Override
    public int getSurfaceHeight() {
        return this.texture.height;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void attach(int attachment) {
        OpenGL.glFramebufferTexture2DEXT('赀', attachment, this.texture.target, this.texture.textureId, this.mipLevel);
    }

    @Override
    public int getSurfaceWidth() {
        return this.texture.width;
    }

    @Override
    public int getPixelWidth() {
        return this.texture.width;
    }
}
