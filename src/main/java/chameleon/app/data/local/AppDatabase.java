package chameleon.app.data.local;

import dao.ColorDao;
import x0.p_2;

/**
 * Abstract database whose concrete subclass supplies the DAO accessor below.
 */
public abstract class AppDatabase extends p_2 {
  public abstract ColorDao getColorDao();
}
