// Stand-in for the ads SDK's internal factory of JCA engines (Signature, Mac, ...) by algorithm and provider.
package ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineFactory {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
