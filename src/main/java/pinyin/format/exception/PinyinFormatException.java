/*
 * Checked exception that carries only a message string and has a fixed serialVersionUID.
 */
package pinyin.format.exception;

public class PinyinFormatException extends Exception {
	
	private static final long serialVersionUID = -8500822088036526862L;

	public PinyinFormatException(String message) {
		super(message);
    }
	
}
