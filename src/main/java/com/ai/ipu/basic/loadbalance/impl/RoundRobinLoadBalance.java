/*
 * Cycles through a list where each address appears weight times in a row, so an address is
 * returned weight times in succession per cycle. The shared position counter is advanced under the
 * instance lock so that concurrent callers each get the next slot.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 轮询负载
 */
public class RoundRobinLoadBalance<Type> implements ILoadBalance<Type> {

	private List<Type> addressesList;
	private Integer pos = 0;
	/**
	 * Fixed at construction; the list is never changed afterwards.
	 */
	private Integer len;

	public RoundRobinLoadBalance(Map<Type, Integer> addressesMap) {
		this.addressesList = new ArrayList<Type>();
		Iterator<Type> iterator = addressesMap.keySet().iterator();

		while (iterator.hasNext()) {
			Type address = iterator.next();
			Integer weight = addressesMap.get(address);
			for (int i = 0; i < weight; i++) {
				this.addressesList.add(address);
			}
		}
		len = this.addressesList.size();
	}

	@Override
	public Type getAddresses(String clientId) {
		// An empty list returns null instead of indexing into it.
		if (this.addressesList.isEmpty()) {
			return null;
		}
		Type address = null;
		// pos 每次都会被重新赋值，锁定实例本身才能保证互斥
		synchronized (this) {
			// Wrapping before the read keeps pos in range. With len 3, successive calls use
			// positions 0, 1, 2, then 0 again.
			if (this.pos >= len) {
				this.pos = 0;
			}
			address = this.addressesList.get(this.pos);
			this.pos++;
		}
		return address;
	}

}
