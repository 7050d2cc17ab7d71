/*
 * Draws a BufferBuilder through OpenGL client-side vertex arrays in three phases. First, each
 * element of the buffer's vertex format is bound to its pointer at its byte offset, or handed to a
 * pre-draw hook when one exists. Then the vertices are drawn, and each element's client state is
 * switched off again, or handed to a post-draw hook. The class keeps no fields, so a call leaves
 * nothing behind but GL state and a reset buffer.
 */
package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * VertexArrayRenderer
 *
 * Stateless class for directly rendering to OpenGL using the standard vertex array API, ie:
 * <code>
 *
 * glVertexPointer(_, _, _, _) / glColorPointer(_, _, _, _) / glNormalPointer(_, _, _) / glTexCoordPointer(_, _, _, _)
 * glDrawArrays(_, _, _)
 *
 * glClientState(i):
 * GL_VERTEX_ARRAY, GL_NORMAL_ARRAY, GL_COLOR_ARRAY, GL_TEXTURE_COORD_ARRAY
 * </code>
 *
 *
 */
public class VertexArrayRenderer {

    /**
     * Render the specified {@link com.google.code.ai.speech.client.code.render.BufferBuilder}
     *
     *
     * @param buffer the buffer to render
     */
    public void drawBuffer(BufferBuilder buffer) {
        // An empty buffer skips all GL setup and drawing, but still falls through to the reset at
        // the end.
        if(buffer.getVertexCount() > 0) {
            VertexFormat2 vertexFormat = buffer.getVertexFormat();
            int stride = vertexFormat.getStride();
            ByteBuffer byteBuffer = buffer.getByteBuffer();
            List<VertexElement> dataFormat = vertexFormat.getElements();


            // Each hook is looked up once per call. When a hook exists, it receives every element
            // and the built-in switch for that phase does not run at all.
            boolean hasPreDrawHook = net.minecraft.src.Reflector.usagePreDraw.exists();
            boolean hasPostDrawHook = net.minecraft.src.Reflector.usagePostDraw.exists();
            if(hasPreDrawHook) {
                for(int i = 0; i < dataFormat.size(); i++) {
                    VertexElement element = dataFormat.get(i);
                    ElementUsage usage = element.getUsage();

                    net.minecraft.src.Reflector.callVoid(usage, net.minecraft.src.Reflector.usagePreDraw, vertexFormat, i, stride, byteBuffer);
                }
            } else {
                for(int i = 0; i < dataFormat.size(); i++) {
                    VertexElement element = dataFormat.get(i);
                    ElementUsage usage = element.getUsage();

                    int glType = element.getType().getGlConstant();
                    int index = element.getIndex();

                    // Moving the shared buffer's position makes the pointer call start at this
                    // element. With interleaved data, a stride of 28 and an offset of 12, the
                    // element of vertex n starts at byte 12 + 28n.
                    byteBuffer.position(vertexFormat.getOffset(i));

                    // The switch has no default branch, so usages other than these four get no
                    // pointer and no client state.
                    switch (usage) {
                        case POSITION:
                            GlStateManager.glVertexPointer(element.getElementCount(), glType, stride, byteBuffer);
                            GlStateManager.glEnableClientState(GL11.GL_VERTEX_ARRAY);
                            break;
                        case NORMAL:
                            GlStateManager.glNormalPointer(glType, stride, byteBuffer);
                            GlStateManager.glEnableClientState(GL11.GL_NORMAL_ARRAY);
                            break;
                        case COLOR:
                            GlStateManager.glColorPointer(element.getElementCount(), glType, stride, byteBuffer);
                            GlStateManager.glEnableClientState(GL11.GL_COLOR_ARRAY);
                            break;
                        case UV:
                            // The texture-coordinate pointer is set while the texture unit for
                            // this element's index is active. The default unit is restored
                            // afterwards, so later calls target it.
                            RenderHelper.setActiveTexture(RenderHelper.defaultTexUnit + index);
                            GlStateManager.glTexCoordPointer(element.getElementCount(), glType, stride, byteBuffer);
                            GlStateManager.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                            RenderHelper.setActiveTexture(RenderHelper.defaultTexUnit);
                            break;
                    }
                }
            }


            // The draw path is chosen in priority order: the buffer's own custom draw, then vertex
            // streaming if it is enabled, then a plain glDrawArrays over every vertex from index
            // 0.
            if(buffer.hasCustomDraw()) {
                buffer.drawCustom();
            } else if(net.minecraft.src.Config.isVertexStreamingEnabled()) {
                VertexStreamer.drawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount(), buffer);
            } else {
                GlStateManager.glDrawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount());
            }

            // Teardown walks the same elements in the same order as setup and disables only the
            // states that setup enabled for them.
            int count = dataFormat.size();
            if(hasPostDrawHook) {
                for (int i = 0; i < count; i++) {
                    VertexElement element = dataFormat.get(i);
                    ElementUsage usage = element.getUsage();
                    net.minecraft.src.Reflector.callVoid(usage, net.minecraft.src.Reflector.usagePostDraw, vertexFormat, i, stride, byteBuffer);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    VertexElement element = dataFormat.get(i);
                    ElementUsage usage = element.getUsage();
                    int index = element.getIndex();

                    switch (usage) {
                        case POSITION:
                            GlStateManager.glDisableClientState(GL11.GL_VERTEX_ARRAY);
                            break;
                        case NORMAL:
                            GlStateManager.glDisableClientState(GL11.GL_NORMAL_ARRAY);
                            break;
                        case COLOR:
                            GlStateManager.glDisableClientState(GL11.GL_COLOR_ARRAY);
                            // Color state is reset after the color array is switched off, so that
                            // drawing with per-vertex colors does not change the color used by
                            // later rendering.
                            GlStateManager.resetColor();
                            break;
                        case UV:
                            RenderHelper.setActiveTexture(RenderHelper.defaultTexUnit + index);
                            GlStateManager.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                            RenderHelper.setActiveTexture(RenderHelper.defaultTexUnit);
                            break;
                    }
                }
            }
        }
        // The reset runs for empty and non-empty buffers alike, so the buffer is always cleared
        // for reuse after this call.
        buffer.reset();
    }
}
