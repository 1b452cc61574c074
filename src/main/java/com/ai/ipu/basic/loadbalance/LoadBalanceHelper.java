/*
 * Chooses one of three weighted address-selection strategies from an enum at construction and
 * delegates every lookup to it. Addresses come either as a weight map or as a plain list, and the
 * list form gives each address weight 1.
 */
package com.ai.ipu.basic.loadbalance;

import com.ai.ipu.basic.loadbalance.impl.HashLoadBalance;
import com.ai.ipu.basic.loadbalance.impl.RandomLoadBalance;
import com.ai.ipu.basic.loadbalance.impl.RoundRobinLoadBalance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负载帮助类
 */
public class LoadBalanceHelper<Type> {
	private ILoadBalance<Type> loadBalance;
	/**
	 * Maps each address to its weight, which is the number of copies the strategy places in its
	 * selection list.
	 */
	private Map<Type, Integer> addressesMap;

	/**
	 * 负载类型
	 * 
	 */
	public static enum LoadBalanceType {
		RoundRobin, Random, Hash
	};

	public LoadBalanceHelper(LoadBalanceType type,
			Map<Type, Integer> addressesMap) {
		this.addressesMap = addressesMap;
		initLoadBalance(type);
	}

	public LoadBalanceHelper(LoadBalanceType type, List<Type> addresses) {
		// Because the list is copied into a map, a duplicate address collapses into a single entry
		// with weight 1.
		this.addressesMap = new HashMap<Type, Integer>();
		for (Type address : addresses) {
			this.addressesMap.put(address, 1);
		}
		initLoadBalance(type);
	}

	private void initLoadBalance(LoadBalanceType type) {
		switch (type) {
		case RoundRobin:
			loadBalance = new RoundRobinLoadBalance<Type>(
					addressesMap);
			break;
		case Random:
			loadBalance = new RandomLoadBalance<Type>(
					addressesMap);
			break;
		case Hash:
			loadBalance = new HashLoadBalance<Type>(
					addressesMap);
			break;
		// Each enum constant is handled above. A null type makes the switch throw
		// NullPointerException before any case is reached.
		default:
			break;
		}
	}

	/**
	 * 获取地址，客户端标识为空串
	 * 
	 * @return 获取地址
	 */
	public Type getAddresses() {
		// Random and RoundRobin ignore the client id, so this form suits them. With Hash, every
		// call through it lands on the same position.
		return loadBalance.getAddresses("");
	}

	/**
	 * 获取地址
	 * 
	 * @param clientId
	 *            客户标识，通过此标识计算需要连接的地址
	 * 
	 * @return 地址
	 */
	public Type getAddresses(String clientId) {
		return loadBalance.getAddresses(clientId);
	}

}
