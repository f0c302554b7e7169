// Stands in for the NFC card reader activity (a device). A run hands it the card's bytes with setTag:
// balance in fen (4 bytes, big-endian), then 12-byte records: amount in fen (4 bytes), type (1 byte:
// 2 充值, 6 消费, other 交易), time (7 BCD bytes yyyyMMddHHmmss). It shows them and fills d.m_2.
package com.sinpo.xnfc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import bean.LSXX;

import com.sinpo.xnfc.a.a.d;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NFCard extends Activity {
	private static byte[] tag;

	/** The card now held to the phone; null: none. */
	public static void setTag(byte[] data) {
		tag = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setPadding(20, 20, 20, 20);
		view.setText(read(tag));
		setContentView(view);
	}

	static String read(byte[] data) {
		d.m_2.clear();
		if (data == null)
			return "请将公交卡贴近手机背面";
		if (data.length < 4 || (data.length - 4) % 12 != 0)
			return "无法识别的卡片";
		ByteBuffer in = ByteBuffer.wrap(data);
		StringBuilder text = new StringBuilder("余额：" + yuan(in.getInt()) + "元");
		List<LSXX> records = new ArrayList<LSXX>();
		while (in.hasRemaining()) {
			LSXX r = new LSXX();
			r.money = yuan(in.getInt());
			byte type = in.get();
			r.type = type == 2 ? "充值" : type == 6 ? "消费" : "交易";
			StringBuilder t = new StringBuilder();
			for (int i = 0; i < 7; i++)
				t.append(Integer.toHexString(0x100 | in.get() & 0xff).substring(1));
			if (!t.toString().matches("\\d{14}"))
				return "无法识别的卡片";
			r.time = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
					+ t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12);
			records.add(r);
			text.append('\n').append(r.time).append(' ').append(r.type).append(' ').append(r.money).append("元");
		}
		d.m_2.addAll(records);
		return text.toString();
	}

	private static String yuan(int fen) {
		return BigDecimal.valueOf(fen, 2).toPlainString();
	}
}
