package stubs.backend;

import java.lang.reflect.Field;

/** Test data beyond the seed: more merchants than one list page holds. */
public final class MoreMerchants {

	private MoreMerchants() {
	}

	/** Adds n copies of a seed merchant to a running server's data, named "<name> 1" .. "<name> n". */
	public static void add(BackendServer server, String code, int n) {
		try {
			Field f = BackendServer.class.getDeclaredField("store");
			f.setAccessible(true);
			BackendStore store = (BackendStore) f.get(server);
			Field m = BackendStore.class.getDeclaredField("merchants");
			m.setAccessible(true);
			synchronized (store) {
				@SuppressWarnings("unchecked")
				java.util.Map<String, BackendStore.Merchant> merchants = (java.util.Map<String, BackendStore.Merchant>) m.get(store);
				BackendStore.Merchant t = merchants.get(code);
				for (int i = 1; i <= n; i++) {
					BackendStore.Merchant c = new BackendStore.Merchant();
					c.code = code + "X" + i;
					c.name = t.name + " " + i;
					c.type1 = t.type1;
					c.type2 = t.type2;
					c.province = t.province;
					c.city = t.city;
					c.city2 = t.city2;
					c.address = t.address;
					c.abs = t.abs;
					c.lat = t.lat;
					c.lon = t.lon;
					c.pics = t.pics;
					merchants.put(c.code, c);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
