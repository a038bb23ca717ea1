/*
 * Starts the label picker with label 2 already chosen. Checks that a fourth label is refused with
 * a toast, that tapping a chosen row unselects it, and that the result carries the chosen labels
 * as a serializable list.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.host;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LabelSelectTest {

    @Test
    public void listsLabelsAndReturnsTheChosenOnesUpToThree() throws Exception {
        Screens.signIn("13900000061", "Tagger");
        Activity caller = host();
        LabelSelectActivity.actionStart(caller, new ArrayList<>(Arrays.asList(2)));
        Activity a = P.open(caller);
        // With label 2 preselected, rows 0 and 2 make three labels, so the tap on row 3 is
        // refused.
        P.tapRows(a.findViewById(R.id.list_label), 0, 2, 3);
        assertEquals("最多只能添加三个标签", P.toast());
        // Tapping row 2 again unselects it, which frees the slot for row 4.
        P.tapRows(a.findViewById(R.id.list_label), 2, 4);
        click(a, R.id.tv_submit);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        List<String> names = new ArrayList<>();
        for (LabelEntity l : (List<LabelEntity>) Shadows.shadowOf(a).getResultIntent()
                .getSerializableExtra("intent_topic_label_select")) names.add(l.getName());
        // The result follows row order, with the preselected label between rows 0 and 4.
        assertEquals(Arrays.asList("音乐", "电影", "摄影"), names);
    }
}
