/*
 * Supplies the BaikeDao from the WeatherDatabase singleton and can serve as a lazy initializer.
 */
package app.baike.ui

import app.baike.ui.dao.BaikeDao
import com.eltetor.data.WeatherDatabase

object DaoFactory : () -> BaikeDao {
    override fun invoke(): BaikeDao = WeatherDatabase.getInstance().getDao()

}
