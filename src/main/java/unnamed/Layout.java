/*
 * Contract for setting bounds, a size with a mode, visibility, enabled state and a flag with a
 * value.
 */
package unnamed;

public interface Layout {

   void setBounds(int x, int y, int width, int height);

   void setSize(int width, int height, int mode);

   void setVisible(boolean visible);

   void setEnabled(boolean enabled);

   void setState(boolean state, int value);
}
