// Stand-in for the cocos2d-x engine's activity: the game's activities extend it.
package org.cocos2dx.lib;

import com.cry3d.player.CryPlayerNativeActivity;

/**
 * Empty in this stub, unlike cocos2d-x, whose Cocos2dxActivity builds its GL surface view and
 * renderer when it is created.
 */
public class Cocos2dxActivity extends CryPlayerNativeActivity {
}
