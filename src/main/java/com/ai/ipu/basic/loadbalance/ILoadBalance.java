package com.ai.ipu.basic.loadbalance;

/**
 * 负载均衡，获取地址接口（随机，顺序，轮询等）
 */
public interface ILoadBalance<Type> {
    /**
     * 获取地址
     * 
     * @param clientId
     *            客户端标识 可通过此标志计算负载的HASH
     * 
     * @return 获取地址
     */
    Type getAddresses(String clientId);

}
