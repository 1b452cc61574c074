/*
 * Picks an address deterministically from the client id's hash. It indexes into a list where each
 * address appears as many times as its weight, so the same id always gets the same address.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HASH 负载
 */
public class HashLoadBalance<Type> implements ILoadBalance<Type> {

    private List<Type> addressesList = new ArrayList<Type>();

    private Integer len;

    public HashLoadBalance(Map<Type, Integer> addressesMap) {

        Iterator<Type> iterator = addressesMap.keySet().iterator();

        while (iterator.hasNext()) {

            Type address = iterator.next();

            Integer weight = addressesMap.get(address);

            // A weight of zero or less adds no copies, so that address can never be chosen.
            for (int i = 0; i < weight; i++) {

                addressesList.add(address);
            }

        }

        len = addressesList.size();

    }

    @Override
    public Type getAddresses(String clientId) {

        // The remainder can be negative, so it is made positive: with weights A=2 and B=1, len is
        // 3, and hash -7 gives -1, which becomes position 1. An empty list makes len 0, and the
        // modulo then throws ArithmeticException.
        int pos = Math.abs(clientId.hashCode() % len);

        return addressesList.get(pos);
    }

}
