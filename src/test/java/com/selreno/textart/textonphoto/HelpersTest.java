/*
 * Unit tests for helper classes from the com package, each in its own nested class that Enclosed
 * runs separately: colour quantising, the animator's pre- and post-layout store, signature
 * matching, downsample scale factors, drawable copies and ModelPipeline's null checks. The three
 * nested classes marked with RunWith use Robolectric; the others run as plain JUnit.
 */
package com.selreno.textart.textonphoto;

import static com.GoogleSignatureVerifier.matchSignature;
import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(Enclosed.class)
public class HelpersTest {

    public static class ColorQuantizerTest {
        @Test
        public void paletteHoldsEachColourAndSearchIndexFindsIt() {
            byte[][] colours = {{100, 30, 40}, {20, 120, 60}, {10, 20, 110}};
            // There are 3000 pixels of three bytes each. i / 3 is the pixel, so the pixels cycle
            // through the three colours, and i % 3 picks the channel.
            byte[] pixels = new byte[3000 * 3];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = colours[i / 3 % 3][i % 3];
            }
            ColorQuantizer q = new ColorQuantizer(pixels, pixels.length, 1);
            byte[] palette = q.quantize();
            for (byte[] c : colours) {
                // searchIndex gives a palette entry, and each entry takes three bytes, so its byte
                // offset is three times the index.
                int k = 3 * q.searchIndex(c[0], c[1], c[2]);
                assertArrayEquals(c, Arrays.copyOfRange(palette, k, k + 3));
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AnimatorInfoStoreTest implements AnimatorInfoStore.ProcessCallback {
        private final AnimatorInfoStore store = new AnimatorInfoStore();
        private final ItemHolderInfo pre = new ItemHolderInfo(), post = new ItemHolderInfo();

        private ViewHolder holder() {
            // An empty anonymous subclass gives a fresh holder around a plain view.
            return new ViewHolder(new View(RuntimeEnvironment.getApplication())) {
            };
        }

        public void processDisappeared(ViewHolder h) {
            h.itemView.setTag("disappeared");
        }

        public void processAppeared(ViewHolder h, ItemHolderInfo a, ItemHolderInfo b) {
            h.itemView.setTag("appeared");
        }

        public void processPersistent(ViewHolder h, ItemHolderInfo a, ItemHolderInfo b) {
            h.itemView.setTag("persistent");
        }

        public void processChanged(ViewHolder h, ItemHolderInfo a, ItemHolderInfo b) {
            h.itemView.setTag("changed");
        }

        @Test
        public void processInfosReportsEachHolderByItsFlags() {
            // Each holder gets a different set of records: the pre-layout flag with disappearing
            // info; pre and post; disappearing, post and pre; and pre alone. The asserts pin which
            // callback each set leads to.
            ViewHolder disappeared = holder(), appeared = holder(), persistent = holder(), changed = holder();
            store.setPreLayoutFlag(disappeared);
            store.setDisappearingInfo(disappeared, pre);
            store.setPreLayoutInfo(appeared, pre);
            store.setPostLayoutInfo(appeared, post);
            store.setDisappearingInfo(persistent, pre);
            store.setPostLayoutInfo(persistent, post);
            store.setPreLayoutInfo(persistent, pre);
            store.setPreLayoutInfo(changed, pre);
            store.processInfos(this);
            assertEquals("disappeared", disappeared.itemView.getTag());
            assertEquals("appeared", appeared.itemView.getTag());
            assertEquals("persistent", persistent.itemView.getTag());
            assertEquals("changed", changed.itemView.getTag());
            // processInfos must remove every record it reports.
            assertTrue(store.infoMap.isEmpty());
        }

        @Test
        public void aRecordGoesOnlyWhenPreAndPostArePopped() {
            ViewHolder holder = holder();
            store.setPreLayoutInfo(holder, pre);
            store.setPostLayoutInfo(holder, post);
            // Popping one side leaves the record in place; it is removed only once both pre and
            // post are gone.
            assertSame(pre, store.popPreInfo(holder));
            assertTrue(store.infoMap.containsKey(holder));
            assertSame(post, store.popPostInfo(holder));
            assertFalse(store.infoMap.containsKey(holder));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class GoogleSignatureVerifierTest {
        @Test
        public void matchSignatureNeedsOneSignatureEqualToACert() {
            // mine's bytes equal the signature built below, and other's do not.
            CertBytes other = new CertBytes(new byte[]{9}), mine = new CertBytes(new byte[]{1, 2});
            PackageInfo info = new PackageInfo();
            // A PackageInfo with no signatures matches nothing.
            assertNull(matchSignature(info, mine));
            Signature signature = new Signature(new byte[]{1, 2});
            info.signatures = new Signature[]{signature};
            // With several candidates, the one whose bytes equal the signature is returned.
            assertSame(mine, matchSignature(info, other, mine));
            assertNull(matchSignature(info, other));
            info.signatures = new Signature[]{signature, signature};
            // Two signatures give null even when both match, so exactly one signature is required.
            assertNull(matchSignature(info, mine));
        }
    }

    public static class AtMostDownsampleStrategyTest {
        @Test
        public void scaleFactorIsThePowerOfTwoNoSmallerThanTheRatio() {
            AtMostDownsampleStrategy s = new AtMostDownsampleStrategy();
            // 320 / 100 is 3.2, rounded up to 4; 400 / 100 is exactly 4 and stays 4; 500 / 100 is
            // 5 and goes to 8. A ratio in either of the first two arguments sets the result.
            assertEquals(4, s.getScaleFactor(320, 100, 100, 100));
            assertEquals(4, s.getScaleFactor(100, 400, 100, 100));
            assertEquals(8, s.getScaleFactor(100, 500, 100, 100));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class DrawableResourceTest {
        @Test
        public void getGivesANewDrawableEachCallOrTheOneWithoutState() {
            DrawableResource<ColorDrawable> resource = new DrawableResource<ColorDrawable>(new ColorDrawable(Color.RED)) {
            };
            ColorDrawable first = resource.get();
            // Each get returns a new drawable that keeps the wrapped colour.
            assertNotSame(first, resource.get());
            assertEquals(Color.RED, first.getColor());
            ColorDrawable stateless = new ColorDrawable(Color.BLUE) {
                @Override
                public ConstantState getConstantState() {
                    return null;
                }
            };
            // A drawable whose getConstantState returns null comes back from get as the very same
            // instance.
            assertSame(stateless, new DrawableResource<ColorDrawable>(stateless) {
            }.get());
        }
    }

    /**
     * Implementing both interfaces lets this stand in as a non-null loader and transcoder.
     */
    public static class ModelPipelineTest implements DataModelLoader<Object, Object>, ResultTranscoder<Object, Object> {
        @Test
        public void constructorNamesTheFirstNullPart() {
            // Arguments are checked in order, so the message names the first null argument even
            // when later ones are null too.
            assertEquals("ModelLoader must not be null", nullPart(() -> new ModelPipeline<>(null, this, null)));
            assertEquals("Transcoder must not be null", nullPart(() -> new ModelPipeline<>(this, null, null)));
            assertEquals("DataLoadProvider must not be null", nullPart(() -> new ModelPipeline<>(this, this, null)));
        }

        private static String nullPart(ThrowingRunnable construct) {
            // Returns the message of the NullPointerException the constructor throws, and fails if
            // none is thrown.
            return assertThrows(NullPointerException.class, construct).getMessage();
        }
    }
}
