package unnamed;

/** The client object a script op hands a popped int to; the tree does not give it. */
public class GameClient {

   // The value is not in this tree.
   static GameClient instance;

   void apply(int value, int check) {
      // Not in this tree: nothing here says what applying the value does.
      throw new IllegalStateException("GameClient.apply: not in this tree");
   }
}
