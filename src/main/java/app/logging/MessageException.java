/*
 * Checked exception carrying only a message, used by ErrorLogger to record plain text as an error.
 */
package app.logging;

public class MessageException extends Exception {
    
    public MessageException(String message) {
        
        super(message);
    }
}
