/*
 * Checks under Robolectric that the integer constants in the R$ classes match the app's linked
 * resource table. eachId reflects over a class's public fields, asserts each value resolves to the
 * matching package, type and name, then passes the id to a per-type loader that must succeed. The
 * bool test also pins two known values, and the last test checks that ids with no entry throw
 * NotFoundException.
 */
package com.android.jixingjsclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import java.util.function.IntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each R$ class against the linked resource table, through the lookup that app code uses. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIndexTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  /** Every field of {@code r} names its own entry of {@code type}, and {@code load} finds it. */
  private void eachId(Class<?> r, String type, IntConsumer load) throws IllegalAccessException {
    for (Field field : r.getFields()) {
      // Passing null works only because the fields are static; an instance field would make getInt
      // throw NullPointerException.
      int id = field.getInt(null);
      // A field abc in R$bool must resolve to "com.android.jixingjsclean:bool/abc", so a wrong
      // type or a renamed entry fails here.
      assertEquals(
          "com.android.jixingjsclean:" + type + "/" + field.getName(), res.getResourceName(id));
      load.accept(id);
    }
  }

  @Test
  public void animIdsLoadTheirAnimations() throws Exception {
    eachId(R$anim.class, "anim", id -> assertNotNull(AnimationUtils.loadAnimation(context, id)));
  }

  @Test
  public void animatorIdsLoadTheirAnimators() throws Exception {
    eachId(
        R$animator.class,
        "animator",
        id -> assertNotNull(AnimatorInflater.loadAnimator(context, id)));
  }

  @Test
  public void boolIdsGiveTheTablesValues() throws Exception {
    // The value is discarded; the lookup passes only if it does not throw.
    eachId(R$bool.class, "bool", res::getBoolean);
    assertTrue(res.getBoolean(R$bool.abc_action_bar_embed_tabs));
    assertFalse(res.getBoolean(R$bool.workmanager_test_configuration));
  }

  @Test
  public void drawableIdsLoadTheirDrawables() throws Exception {
    eachId(R$drawable.class, "drawable", id -> assertNotNull(context.getDrawable(id)));
  }

  @Test
  public void idsWithNoEntryAreNotFound() {
    // Id 0 has no entry, so the name lookup throws.
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(0));
    assertThrows(Resources.NotFoundException.class, () -> context.getDrawable(0x7f070000));
  }
}
