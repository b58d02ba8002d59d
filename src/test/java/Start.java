import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirotix.vs.Ads;
import com.prirotix.vs.CocosActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches CocosActivity from the manifest, lets the launch steps run (banner at 3 s,
 * interstitial loop at 15 s), then plays the game script's part with the calls in the file
 * named by -Dcalls, one a line: an Ads method name and its string arguments, separated by spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(CocosActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) continue;
            String[] words = line.trim().split("\\s+");
            System.out.println("> " + line);
            Object result = Ads.callStaticMethod(Ads.class.getName(), words[0],
                    (Object[]) java.util.Arrays.copyOfRange(words, 1, words.length));
            if (result != null) System.out.println("< " + result);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
