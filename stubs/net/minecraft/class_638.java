// Stand-in for ClientWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    /**
     * A bare list filled and emptied by hand, whereas the game's world tracks players as they join
     * and leave.
     */
    public final List<class_742> players = new ArrayList<>();

    public List<class_742> method_18456() { return players; }
}
