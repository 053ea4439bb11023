package unnamed;

/**
 * Index-keyed limits served by az (the third of the types its class comment names). Each method
 * takes a node index; az answers them from its nodes for the current mode.
 */
public interface vt {

    int a(int index, int unused);

    int b(int index);

    int t(int index);

    int g(int index);

    int f(int index);
}
