package kiwi.internal;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Interface responsible for resolving a host to its IP addresses
 */
public interface DnsResolver {

    /**
     * Interface fields are implicitly static and final, so one shared resolver instance serves as
     * the default.
     */
    DnsResolver DEFAULT_RESOLVER = new SystemDnsResolver();

    /**
     * Return List of IP addresses of the host
     *
     * @param host Host name for resolve
     * @return List of IP
     * @throws UnknownHostException if the host cannot be resolved
     */
    List<InetAddress> resolve(String host) throws UnknownHostException;
}
