/*
 * Picks an address at random from a list where each address appears weight times. An address's
 * chance is therefore its weight divided by the total, and the client id is ignored.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 随机负载
 */
public class RandomLoadBalance<Type> implements ILoadBalance<Type> {

    private List<Type> addressesList = new ArrayList<Type>();

    private Integer len;

    public RandomLoadBalance(Map<Type, Integer> addressesMap) {

        Iterator<Type> iterator = addressesMap.keySet().iterator();

        while (iterator.hasNext()) {

            Type address = iterator.next();

            Integer weight = addressesMap.get(address);

            for (int i = 0; i < weight; i++) {

                addressesList.add(address);
            }

        }

        len = addressesList.size();

    }

    @Override
    public Type getAddresses(String clientId) {

        Random random = new Random();

        // nextInt returns a value in [0, len). With weights A=3 and B=1, A is chosen with
        // probability 3/4. An empty list gives len 0, and nextInt then throws
        // IllegalArgumentException.
        int pos = random.nextInt(len);

        return addressesList.get(pos);
    }

}
