/*
 * Five factory methods each build a RenderSource from a ToggleMode and an int id; createWidget
 * also takes a byte.
 */
package unnamed;

public interface WidgetBuilder {

   RenderSource createWidget(ToggleMode mode, int id, byte guard);

   RenderSource createLayout(ToggleMode mode, int id);

   RenderSource createIcon(ToggleMode mode, int id);

   RenderSource createPanel(ToggleMode mode, int id);

   RenderSource createOverlay(ToggleMode mode, int id);
}
