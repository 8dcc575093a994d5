// Stand-in for SDL's SDLActivity, the game's native host, which no registry serves.
package org.libsdl.app;

import android.app.Activity;

public class SDLActivity extends Activity {
}
