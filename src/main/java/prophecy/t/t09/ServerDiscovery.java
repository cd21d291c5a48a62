/*
 * Discovers servers by letting a shared Soup drive a chain of active ingredients, where each one
 * runs as soon as it is added and produces the next. Seeding adds two sources: one yields
 * localhost, the other yields every address localhost resolves to, plus a neighbour scan around
 * each. Safe possible hosts get a port scan, and each possible port either connects, giving
 * OpenPortFound, or records CouldNotConnect. All of this runs synchronously inside Soup.add, so
 * seed returns only when the whole chain has finished.
 */
package prophecy.t.t09;

import cytaren.util.ObjectUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Uncover servers by probing possible hosts for open ports. Use a soup model.
 *
 */
public class ServerDiscovery {
    /**
     * Single soup shared by every ingredient; listeners must be attached through getSoup before
     * seed, since past additions are not replayed to them.
     */
    private Soup soup = new Soup();

    public static void main(String[] args) {
        ServerDiscovery serverDiscovery = new ServerDiscovery();
        serverDiscovery.getSoup().addSoupListener(new SoupListener() {
            public void ingredientAdded(Soup soup, Object ingredient) {
                System.out.println("+" + ObjectUtil.nice(ingredient));
            }
        });
        serverDiscovery.seed();
    }

    /**
     * Each add runs its ingredient and everything that ingredient produces before it returns, so
     * Localhost is fully processed before IPsOfThisMachine starts.
     */
    public void seed() {
        soup.add(new Localhost());
        soup.add(new IPsOfThisMachine());
    }

    public Soup getSoup() {
        return soup;
    }

    /////////////////////////
    //// Active Ingredients
    /////////////////////////
    //// Sources of possible hosts
    /////////////////////////
    static class Localhost extends ActiveIngredient {
        @Override
        public void run() {
            produce(new PossibleHost("localhost"));
        }
    }

    static class IPsOfThisMachine extends ActiveIngredient {
        @Override
        public void run() {
            try {
                // Gets all addresses the name localhost resolves to; a lookup failure is printed
                // and this source then produces nothing.
                InetAddress[] addresses = InetAddress.getAllByName("localhost");
                System.out.println("addresses: " + addresses.length);
                for (InetAddress address : addresses) {
                    produce(new PossibleHost(address.getHostAddress()));
                    // Addresses that do not have four dotted parts, such as IPv6 ones, are skipped
                    // by ScanNeighbors.
                    produce(new ScanNeighbors(address.getHostAddress()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class ScanNeighbors extends ActiveIngredient {
        private String ip;

        public ScanNeighbors(String ip) {
            this.ip = ip;
        }

        @Override
        public String toString() {
            return "ScanNeighbors " + ip;
        }

        @Override
        public void run() {
            String[] parts = ip.split("\\.");
            if (parts.length != 4) return;
            int original = new Integer(parts[3]);
            int min = Math.max(1, original - 4);
            int max = Math.min(255, original + 4);
            for (int i = min; i <= max; i++) {
                if (i == original) continue;
                produce(new PossibleHost(parts[0] + "." + parts[1] + "." + parts[2] + "." + i));
            }
        }
    }

    /////////////////////////
    //// Scans for possible ports on a host
    /////////////////////////
    static class PortScan extends ActiveIngredient {
        private String host;

        PortScan(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            produce(new PossiblePort(host, 400));
            produce(new PossiblePort(host, 55000));
        }

        @Override
        public String toString() {
            return "PortScan " + host;
        }
    }

    /**
     * Tries to connect to a possible tcp port -- if it works, the port is open and therefore
     * there is an open port that may or may not be a prophecy server.
     */
    static class PossiblePort extends ActiveIngredient {
        private String host;
        private int port;

        public PossiblePort(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public String toString() {
            return "PossiblePort " + host + ":" + port;
        }

        @Override
        public void run() {
            Socket socket;
            try {
                // Blocks until the connection attempt ends; any throwable, such as an unknown host
                // or a refused connection, counts as a closed port.
                socket = new Socket(host, port);
            } catch (Throwable e) {
                produce(new CouldNotConnect(host, port, ObjectUtil.nice(e)));
                // It's normal for this not to work
                return;
            }

            produce(new OpenPortFound(host, port));
            try {
                // A failed close is ignored because the open port is already recorded.
                socket.close();
            } catch (IOException e) {}
        }
    }

    public static class CouldNotConnect {
        private String host;
        private int port;
        private String reason;

        public CouldNotConnect(String host, int port, String reason) {
            this.host = host;
            this.port = port;
            this.reason = reason;
        }

        @Override
        public String toString() {
            return "CouldNotConnect " + host + ":" + port + " (" + reason + ")";
        }
    }

    /////////////////////////
    //// Possible hosts, checked for safety before scanning
    /////////////////////////
    public static class PossibleHost extends ActiveIngredient {
        public final String host;

        public PossibleHost(String host) {
            this.host = host;
        }

        @Override
        public String toString() {
            return "PossibleHost " + host;
        }

        @Override
        public boolean isDuplicate() {
            List<PossibleHost> possibleDuplicates = soup.getIngredients(PossibleHost.class);
            for (PossibleHost possibleDuplicate : possibleDuplicates) {
                if (host.equals(possibleDuplicate.host)) return true;
            }
            return false;
        }

        @Override
        public void run() {
            if (!addressSafeToContact(host)) {
                produce(new UnsafeDestination(host));
            } else {
                produce(new PortScan(host));
            }
        }
    }

    static class UnsafeDestination {
        private String host;

        public UnsafeDestination(String host) {
            this.host = host;
        }

        @Override
        public String toString() {
            return "UnsafeDestination " + host;
        }
    }

    public static boolean addressSafeToContact(String address) {
        return (isIP(address)
                && 
                (address.startsWith("127.") 
                 || address.startsWith("192.") 
                 || address.startsWith("10.")))
            || address.equals("localhost");
    }

    public static boolean isIP(String address) {
        return Pattern.matches("\\d+\\.\\d+\\.\\d+\\.\\d+", address);
    }

}
