/*
 * Hands out increasing session ids that survive restarts: a counter is seeded from preferences,
 * and each new value is written back.
 */
package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

public class SessionIdGenerator {

  private final AtomicInteger counter;
  private SharedPreferences preferences;
  private Context context;
  
  /**
   * {@link SessionIdGenerator} constructor.
   */
  public SessionIdGenerator(Context context) {
	 this.context = context;
	 this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
	 counter = new AtomicInteger(loadSessionId());
  }

  /**
   * Synchronized so that increments and writes happen in the same order; on a fresh install the
   * stored value is 0, so the first call returns 1.
   */
  public synchronized int nextSessionId() {
    int nextID = counter.incrementAndGet();
    persistSessionId(nextID);
    
    return nextID;
  }

  public int loadSessionId() {
	return preferences.getInt("sequential_session_id", 0);
  }
  
  public boolean isFirstSession() {
	  // True while no id, or only the first one, has been issued.
	  return loadSessionId() <= 1;
  }
  
  
  
private void persistSessionId(int id) {
	SharedPreferences.Editor editor = preferences .edit();
    editor.putInt("sequential_session_id", id);
    editor.apply();
}

}
