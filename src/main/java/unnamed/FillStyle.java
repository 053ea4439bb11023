package unnamed;

/** The colour and fill mode Painter2.drawQuad fills with. */
public interface FillStyle {
	/**
	 * Each getter takes a check argument besides the call itself; implementations decide its use.
	 */
	int getColor(int check);

	int getFillMode(byte check);
}
