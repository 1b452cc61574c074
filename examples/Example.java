/*
 * Runs three demos in turn: it prints whether the two files named in args match, prints six picks
 * from every load-balancing type over two weighted addresses, then fills Config's static fields
 * from the example bundle and prints them. At least two arguments are needed, or args[1] throws
 * ArrayIndexOutOfBoundsException.
 */
import com.ai.ipu.basic.file.ResourceBundleUtil;
import com.ai.ipu.basic.file.compare.FileCompareUtil;
import com.ai.ipu.basic.loadbalance.LoadBalanceHelper;
import com.ai.ipu.basic.loadbalance.LoadBalanceHelper.LoadBalanceType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compares two files, picks addresses with each load balancer and fills a config class from
 * examples/example.properties.
 */
public class Example {

    /**
     * Filled by ResourceBundleUtil.initialize.
     */
    static class Config {
        static String SERVER_NAME;
        static String SERVER_PORT;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("same: " + FileCompareUtil.checkFileSame(args[0], args[1]));

        // Insertion order is kept, so each type sees host-a with weight 2 before host-b with
        // weight 1.
        Map<String, Integer> addresses = new LinkedHashMap<String, Integer>();
        addresses.put("host-a:80", 2);
        addresses.put("host-b:80", 1);
        for (LoadBalanceType type : LoadBalanceType.values()) {
            LoadBalanceHelper<String> helper = new LoadBalanceHelper<String>(type, addresses);
            StringBuilder picks = new StringBuilder(type + ":");
            for (int i = 0; i < 6; i++) {
                // Even i passes client-1 and odd i passes client-2, so a type that uses the client
                // id shows its choice for each client.
                picks.append(' ').append(helper.getAddresses(i % 2 == 0 ? "client-1" : "client-2"));
            }
            System.out.println(picks);
        }

        ResourceBundleUtil.initialize("example", Config.class);
        System.out.println("SERVER_NAME=" + Config.SERVER_NAME + " SERVER_PORT=" + Config.SERVER_PORT);
    }
}
