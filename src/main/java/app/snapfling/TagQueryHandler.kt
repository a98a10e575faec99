/*
 * Each method casts the two stored values back to the types it needs. queryTags needs a
 * WorkDatabase_Impl, and c needs a function paired with an r_2 cache. h needs a v_2 and an e5.a_2,
 * and onComplete needs a u_2 and a Z6.h_2, which come only through the primary constructor.
 * Calling a method on an instance built for another method throws ClassCastException.
 */
package app.snapfling

import K7.u_2
import android.database.Cursor
import androidx.work.impl.WorkDatabase_Impl
import com.draratix.mobile.service.ServiceError
import com.google.android.gms.internal.measurement.Y1_2
import java.lang.ref.SoftReference
import java.util.ArrayList
import l3.B_2
import r4.G_2
import r4.v_2
import sa.d0_2
import sa.r_2
import sa.y0_2
import u4.l

// Holds two values whose meaning depends on the constructor used; serves several callbacks.
public class TagQueryHandler(
	@JvmField val database: Any?,
	@JvmField val cache: Any?,
) : Z6.c_2, l, y0_2
{

	constructor(database: WorkDatabase_Impl) : this(database, B_2(database))

	constructor(database: (Any?) -> Any?) : this(database, r_2<Any?>())

	// The parameter order is the reverse of the fields: the v_2 goes into database and the e5.a_2
	// goes into cache.
	constructor(cache: e5.a_2, database: v_2) : this(database, cache)

	fun queryTags(id: String?): ArrayList<String>
	{
		// DISTINCT makes a tag attached twice appear once.
		val _statement = K2.n_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
		val _argIndex = 1
		if (id == null) { _statement.z(_argIndex) } else { _statement.o(_argIndex, id) }
		val db: K2.l = database as WorkDatabase_Impl
		db.b()
		val _cursor: Cursor = db.l(_statement)
		try
		{
			// Sized to the row count, so adding the rows never grows the list.
			val _result = ArrayList<String>(_cursor.getCount())
			while (_cursor.moveToNext())
			{
				val _item: String
				_item = _cursor.getString(0)
				_result.add(_item)
			}
			return _result
		}
		finally
		{
			// The cursor and the statement are released even if reading a row throws.
			_cursor.close()
			_statement.b()
		}
	}

	// Double-checked, lazily filled entry per class; the entry keeps only a soft reference.
	override fun c(typeArguments: R9.c_2<*>): oa.b_2<*>?
	{
		val available = (cache as r_2<*>).get(Y1_2.n(typeArguments)) as d0_2
		var cachedSerializer = available.a.get()
		if (cachedSerializer == null)
		{
			synchronized(available)
			{
				cachedSerializer = available.a.get()
				// The second check under the lock keeps two threads that both missed from calling
				// the factory twice.
				if (cachedSerializer == null)
				{
					// The result is stored inside sa.l even when it is null, so a null answer is
					// also kept and the factory is not called again while the soft reference
					// holds.
					cachedSerializer = sa.l((database as (Any?) -> Any?).invoke(typeArguments) as oa.b_2<*>?)
					available.a = SoftReference(cachedSerializer)
				}
			}
		}
		return (cachedSerializer as sa.l<*>).a
	}

	override fun h(result: E6.o_2)
	{
		val ms = result.b as ServiceError?
		val account = database as v_2
		val viewModel = cache as e5.a_2
		// With no error, o is cleared and the account's own b() goes to K.
		if (ms == null)
		{
			account.o = ""
			viewModel.K(account.b())
		}
		else
		{
			// These three codes, matched ignoring case, replace the account list with one entry
			// that has j set, and they clear o.
			if (ms.a.equals("FN-ACCOUNT-FINALED", true) || ms.a.equals("FN-ACCOUNT-INACTIVE", true) || ms.a.equals("FN-NON-SERVICE", true))
			{
				val acc = G_2()

				acc.j = true
				val accounts = ArrayList<G_2>()
				account.n = accounts
				accounts.add(acc)
				viewModel.K(acc)
				account.o = ""
			}
			else
			{
				// This code also replaces the list, with one entry that has k false, but it leaves
				// o unchanged.
				if (ms.a.equals("FN-ACCOUNT-NOPAY", true))
				{
					val accn = G_2()

					accn.k = false
					val accounts = ArrayList<G_2>()
					account.n = accounts
					accounts.add(accn)
					viewModel.K(accn)
				}
				else
				{
					// Any other error passes null to K.
					viewModel.K(null)
				}
			}
		}
		// Reached on every path, after K has been called.
		viewModel.H(589)
	}

	override fun onComplete(v: Z6.g_2)
	{
		val manager = database as u_2
		val source = cache as Z6.h_2
		synchronized(manager.f)
		{ manager.e.remove(source) }
	}
}
