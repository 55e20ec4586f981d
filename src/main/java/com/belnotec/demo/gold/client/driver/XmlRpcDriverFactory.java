/*
 * Implements DriverFactory over Apache XML-RPC. setProperties supplies the server URL and the
 * exceptions flag, and the first driver request builds one ClientFactory that all later requests
 * share. Each getter asks that ClientFactory for a dynamic proxy of the driver interface, whose
 * method calls become XML-RPC requests to the configured server.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.ClientGenericException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.apache.xmlrpc.client.XmlRpcCommonsTransportFactory;
import org.apache.xmlrpc.client.util.ClientFactory;

public class XmlRpcDriverFactory implements DriverFactory {

    private static String SERVER_URL = "XmlRpcDriverFactory.ServerURL";

    private static String ENABLE_FOR_EXCEPTION = "XmlRpcDriverFactory.EnabledForExceptions";

    private Properties properties;

    /**
     * Built lazily on the first getter call, so setProperties must run before it; later
     * setProperties calls do not rebuild an existing client.
     */
    private ClientFactory clientFactory;


    private ClientFactory newXmlRpcClientFactory() throws ClientGenericException {
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        String serverUrl = properties.getProperty(SERVER_URL);
        try {
            // A bad URL stops the build before anything is cached, so clientFactory stays null and
            // the next getter retries.
            config.setServerURL(new URL(serverUrl));
        } catch (MalformedURLException e) {
            throw new ClientGenericException("Malformed URL in configuration file, Please check", e);
        }
        config.setEnabledForExtensions(true);
        String enable4Exception = properties.getProperty(ENABLE_FOR_EXCEPTION);
        // Exceptions stay enabled unless the trimmed value is exactly "false": " false " disables
        // them, but "FALSE" does not.
        if (enable4Exception != null && "false".equals(enable4Exception.trim())) {
            config.setEnabledForExceptions(false);
        }

        // Both timeouts are in milliseconds, so 60 * 1000 gives one minute each.
        config.setConnectionTimeout(60 * 1000);
        config.setReplyTimeout(60 * 1000);

        XmlRpcClient client = new XmlRpcClient();
        // Replaces the client's default transport with the Commons HttpClient based one before the
        // config is attached.
        client.setTransportFactory(new XmlRpcCommonsTransportFactory(client));
        client.setConfig(config);

        return new ClientFactory(client);
    }

    private ClientFactory getXmlRpcClientFactory() throws ClientGenericException {
        if (clientFactory == null) {
            clientFactory = newXmlRpcClientFactory();
        }
        return clientFactory;
    }

    @Override
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    @Override
    public DemoAcManagerDriver getDemoAcManagerDriver() throws ClientGenericException {
        return (DemoAcManagerDriver) this.getXmlRpcClientFactory().newInstance(DemoAcManagerDriver.class);
    }

    @Override
    public DemoWebUiManagerDriver getWebUiManagerDriver() throws ClientGenericException {
        return (DemoWebUiManagerDriver) this.getXmlRpcClientFactory().newInstance(DemoWebUiManagerDriver.class);
    }

    @Override
    public StatisticsManagerDriver getStatisticsManagerDriver() throws ClientGenericException {
        return (StatisticsManagerDriver) this.getXmlRpcClientFactory().newInstance(StatisticsManagerDriver.class);
    }


}
