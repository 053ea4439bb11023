package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Sets the mouse cursor of the game canvas: a custom cursor made from an image with its hot spot,
 * or the default cursor when the image is null.
 */
public class CursorShell {
	public void setcustomcursor(Component component, Image image, int width, int height,
			Point hotSpot) {
		// A null component is ignored, and no cursor changes.
		if (component == null) {
			return;
		}
		if (image == null) {
			component.setCursor(Cursor.getDefaultCursor());
			return;
		}
		// width and height are not used. The toolkit may scale the image to its own cursor size.
		component.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(image, hotSpot, "cursor"));
	}
}
