/*
 * Allocates a block of consecutive OpenGL display lists once in the constructor, then indexes into
 * it by adding a char or int to the first id: glNewList with mode 4864 (GL_COMPILE) records a
 * list, and glCallList replays one.
 */
package unnamed;

import jaggl.OpenGL;

public class DisplayList {
    final int listId;

    void endList() {
        OpenGL.glEndList();
    }

    void callList(char c) {
        OpenGL.glCallList(listId + c);
    }

    void newList(int i) {
        OpenGL.glNewList(listId + i, 4864);
    }

    void callListIndex(char c) {
        OpenGL.glCallList(listId + c);
    }

    void newListIndex(int i) {
        OpenGL.glNewList(listId + i, 4864);
    }

    DisplayList(GlContext textureManager, int i) {
        listId = OpenGL.glGenLists(i);
    }

    void endListAlt() {
        OpenGL.glEndList();
    }

    void callListAlt(char c) {
        OpenGL.glCallList(listId + c);
    }
}
