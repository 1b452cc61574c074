/*
 * Tests LoadBalanceHelper for RoundRobin, Hash and Random. For Hash and Random it also builds the
 * matching impl class on the same weight map. The cases cover weighted round-robin order, list
 * input, stable hashing per client id, and never picking an address of weight zero.
 */
package com.ai.ipu.basic.loadbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.ai.ipu.basic.loadbalance.LoadBalanceHelper.LoadBalanceType;
import com.ai.ipu.basic.loadbalance.impl.HashLoadBalance;
import com.ai.ipu.basic.loadbalance.impl.RandomLoadBalance;

public class LoadBalanceHelperTest {

    /**
     * Builds an insertion-ordered map from alternating address and weight arguments; an odd count
     * throws ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
     */
    private static Map<String, Integer> weights(Object... pairs) {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void roundRobinGivesEachAddressWeightTimesThenWraps() {
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<String>(LoadBalanceType.RoundRobin,
                weights("a", 2, "b", 1));
        StringBuilder picks = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            picks.append(helper.getAddresses());
        }
        // With a at weight 2 and b at weight 1, one cycle is a, a, b; seven calls make two full
        // cycles plus one more pick, giving aab aab a.
        assertEquals("aabaaba", picks.toString());
    }

    @Test
    public void listGivesEveryAddressWeightOne() {
        // The input repeats b; the assertions require the second pick to differ from the first and
        // the third pick to equal the first.
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<String>(LoadBalanceType.RoundRobin,
                Arrays.asList("a", "b", "b"));
        String first = helper.getAddresses();
        assertNotEquals(first, helper.getAddresses());
        assertEquals(first, helper.getAddresses());
    }

    @Test
    public void hashGivesSameAddressForSameClientId() {
        Map<String, Integer> map = weights("a", 1, "b", 1, "c", 1);
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<String>(LoadBalanceType.Hash, map);
        HashLoadBalance<String> hash = new HashLoadBalance<String>(map);
        for (String clientId : Arrays.asList("client-1", "client-2", "client-3")) {
            String address = helper.getAddresses(clientId);
            assertEquals(address, helper.getAddresses(clientId));
            // The helper and a separately built HashLoadBalance must agree, so a client id maps to
            // one address across instances, not only within one.
            assertEquals(address, hash.getAddresses(clientId));
        }
    }

    @Test
    public void randomNeverGivesAddressOfWeightZero() {
        Map<String, Integer> map = weights("zero", 0, "a", 1, "b", 1);
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<String>(LoadBalanceType.Random, map);
        RandomLoadBalance<String> random = new RandomLoadBalance<String>(map);
        // One hundred draws from each gives the weight-zero entry many chances to appear.
        for (int i = 0; i < 100; i++) {
            assertNotEquals("zero", helper.getAddresses());
            assertNotEquals("zero", random.getAddresses(null));
        }
    }
}
