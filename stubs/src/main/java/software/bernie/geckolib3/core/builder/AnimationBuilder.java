// Stand-in for GeckoLib 3: a chain of named clips (name -> loops?); equal chains are the same animation.
package software.bernie.geckolib3.core.builder;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Map;

public class AnimationBuilder extends ArrayList<Map.Entry<String, Boolean>> {
    public AnimationBuilder addAnimation(String name, boolean loop) { add(new SimpleEntry<>(name, loop)); return this; }
}
