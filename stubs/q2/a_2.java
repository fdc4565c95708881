// Replacement of an outside library's name: libGDX's Animation under short member names, handing on
// to com.badlogic.gdx.graphics.g2d.Animation.
package q2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Array;

import java.util.List;

public class a_2 extends Animation<q_2> {

    public a_2(float frameDuration, q_2... keyFrames) {
        super(frameDuration, keyFrames);
    }

    public a_2(float frameDuration, List<? extends q_2> keyFrames) {
        super(frameDuration, new Array<q_2>(keyFrames.toArray(new q_2[0])));
    }

    /** getKeyFrame */
    public q_2 b(float stateTime, boolean looping) {
        return getKeyFrame(stateTime, looping);
    }

    /** isAnimationFinished */
    public boolean d(float stateTime) {
        return isAnimationFinished(stateTime);
    }
}
