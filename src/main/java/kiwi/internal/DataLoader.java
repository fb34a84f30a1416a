/*
 * Contract for one loading step that returns LoadedData or fails with IOException.
 */
package kiwi.internal;

import java.io.IOException;

public interface DataLoader {

	public LoadedData load() throws IOException;
}
