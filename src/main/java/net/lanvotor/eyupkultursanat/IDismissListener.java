/*
 * Declares a single callback with no arguments. Because it extends Serializable, implementations
 * can be stored in a Bundle or in Intent extras.
 */
package net.lanvotor.eyupkultursanat;

import java.io.Serializable;

public interface IDismissListener extends Serializable {

    void onDismissListener();
}
