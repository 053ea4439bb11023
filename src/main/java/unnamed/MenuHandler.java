/*
 * Menu lifecycle callbacks, including attaching and detaching a Sentinel.
 */
package unnamed;

public interface MenuHandler {
  void onOpen();

  void onAttach(Sentinel sentinel);

  void onDetach(Sentinel sentinel);

  void onClose();

  void onRefresh();

  void onResize();

  void onUpdate();
}
