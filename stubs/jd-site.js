#!/usr/bin/env node
// Stand-in for the shop web site (order list, order details, cart and passport pages) that the
// program reaches through CasperJS; it is not the real site. It serves the accounts, orders and
// carts of stubs/jd-site-data.json, read again on every request, on one local port and tells the
// site apart by the Host header (X-Forwarded-Host wins when given). The CasperJS stand-in host
// (stubs/casperjs/bin/casperjs) sends every https://*.jd.com request here.
// Start: node stubs/jd-site.js [port]   (port default: env JD_SITE_PORT, else 18081;
// data file: env JD_SITE_DATA, else stubs/jd-site-data.json). Plain Node, no packages.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const crypto = require('crypto');

const PORT = +(process.argv[2] || process.env.JD_SITE_PORT || 18081);
const DATA_FILE = process.env.JD_SITE_DATA || path.join(__dirname, 'jd-site-data.json');
const SHIPPED = ['商品出库', '正在送货', '等待收货', '已完成'];
const STATUS_CODE = { '等待付款': '1', '付款成功': '2', '正在处理': '16', '商品出库': '17',
  '正在送货': '18', '等待收货': '18', '已完成': '19', '已取消': '-1' };

const required = new Set(); // accounts whose next login needs a verification code (after a wrong password)
const issued = new Map();   // account -> the code last shown in its image

function loadData() { return JSON.parse(fs.readFileSync(DATA_FILE, 'utf8')); }
const esc = s => String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;')
  .replace(/>/g, '&gt;').replace(/"/g, '&quot;');
const money = n => '\u00a5' + Number(n || 0).toFixed(2);
const pad = n => String(n).padStart(2, '0');
const fmtDay = d => d.getFullYear() + '-' + pad(d.getMonth() + 1) + '-' + pad(d.getDate());
const fmt = d => fmtDay(d) + ' ' + pad(d.getHours()) + ':' + pad(d.getMinutes()) + ':' + pad(d.getSeconds());
const addDays = (d, n) => { const r = new Date(d); r.setDate(r.getDate() + n); return r; };

// Order dates in the data: "-5d 10:20:00" (days before today), "Y-1-06-15 10:20:00" (that day,
// one year before this one; Y-0 is this year) or a plain "2021-03-04 10:20:00".
function orderDate(spec, now) {
  let m = /^-(\d+)d (\d\d):(\d\d):(\d\d)$/.exec(spec);
  if (m) {
    const d = addDays(now, -m[1]);
    d.setHours(+m[2], +m[3], +m[4], 0);
    return d;
  }
  m = /^Y-(\d+)-(\d\d)-(\d\d) (\d\d):(\d\d):(\d\d)$/.exec(spec);
  if (m) return new Date(now.getFullYear() - m[1], m[2] - 1, +m[3], +m[4], +m[5], +m[6]);
  m = /^(\d{4})-(\d\d)-(\d\d) (\d\d):(\d\d):(\d\d)$/.exec(spec);
  return new Date(+m[1], m[2] - 1, +m[3], +m[4], +m[5], +m[6]);
}

// d=1 last three months, d=2 this year, d=<year> that year, d=3 before the data's olderYears
// previous years (those have their own d=<year>).
function inRange(d, date, now, data) {
  const y = now.getFullYear();
  if (d === 2) return date.getFullYear() === y;
  if (d === 3) return date.getFullYear() < y - (data.olderYears || 3);
  if (d > 2000) return date.getFullYear() === d;
  const from = new Date(now);
  from.setMonth(from.getMonth() - 3);
  return date >= from;
}

// ---- session: a signed cookie "thor" = base64url(loginname).expiry.hmac ----
function sign(data, s) { return crypto.createHmac('sha256', data.secret || 'jd-site').update(s).digest('hex').slice(0, 32); }
function makeToken(data, name) {
  const s = Buffer.from(name).toString('base64url') + '.' + (Date.now() + (data.sessionHours || 12) * 3600e3);
  return s + '.' + sign(data, s);
}
function sessionAccount(req, data) {
  const m = /(?:^|;\s*)thor=([^;]+)/.exec(req.headers.cookie || '');
  if (!m) return null;
  const p = m[1].split('.');
  if (p.length !== 3 || sign(data, p[0] + '.' + p[1]) !== p[2] || +p[1] < Date.now()) return null;
  const name = Buffer.from(p[0], 'base64url').toString();
  return data.accounts.find(a => a.loginname === name) || null;
}
function cookieOf(req, name) {
  const m = new RegExp('(?:^|;\\s*)' + name + '=([^;]*)').exec(req.headers.cookie || '');
  return m ? decodeURIComponent(m[1]) : '';
}

// ---- verification code image: a tiny PNG encoder and a 5x7 digit font ----
const FONT = { 0: [14, 17, 19, 21, 25, 17, 14], 1: [4, 12, 4, 4, 4, 4, 14], 2: [14, 17, 1, 2, 4, 8, 31],
  3: [31, 2, 4, 2, 1, 17, 14], 4: [2, 6, 10, 18, 31, 2, 2], 5: [31, 16, 30, 1, 1, 17, 14],
  6: [6, 8, 16, 30, 17, 17, 14], 7: [31, 1, 2, 4, 8, 8, 8], 8: [14, 17, 17, 14, 17, 17, 14],
  9: [14, 17, 17, 15, 1, 2, 12] };
function chunk(type, body) {
  const len = Buffer.alloc(4), crc = Buffer.alloc(4), tb = Buffer.concat([Buffer.from(type), body]);
  len.writeUInt32BE(body.length);
  crc.writeUInt32BE(zlib.crc32(tb));
  return Buffer.concat([len, tb, crc]);
}
function codePng(code) {
  const S = 3, W = 6 + code.length * 21, H = 30;
  const px = Buffer.alloc(W * H, 235);               // light grey, 8-bit greyscale
  for (let i = 0; i < W * H / 12; i++) px[crypto.randomInt(W * H)] = 180;  // a little noise
  [...code].forEach((c, k) => {
    const x0 = 6 + k * 21, y0 = 3 + crypto.randomInt(4);
    FONT[c].forEach((row, y) => {
      for (let x = 0; x < 5; x++) {
        if (!(row & (16 >> x))) continue;
        for (let dy = 0; dy < S; dy++) for (let dx = 0; dx < S; dx++) px[(y0 + y * S + dy) * W + x0 + x * S + dx] = 30;
      }
    });
  });
  const raw = Buffer.alloc((W + 1) * H);             // each scanline: filter byte 0 + pixels
  for (let y = 0; y < H; y++) px.copy(raw, y * (W + 1) + 1, y * W, (y + 1) * W);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(W, 0); ihdr.writeUInt32BE(H, 4); ihdr[8] = 8; ihdr[9] = 0;
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

// ---- pages ----
const page = (title, body) => '<!DOCTYPE html>\n<html><head><meta charset="utf-8"><title>' + esc(title) +
  '</title></head>\n<body>\n' + body + '\n</body></html>\n';

function loginPage(msg) {
  return page('京东-欢迎登录', '<div class="login-form">' + (msg ? '<div class="msg-error">' + esc(msg) + '</div>' : '') +
    '\n<form id="formlogin" method="post" action="//passport.jd.com/uc/loginService">' +
    '\n<input type="text" id="loginname" name="loginname" placeholder="邮箱/用户名/手机号">' +
    '\n<input type="password" id="nloginpwd" name="nloginpwd">' +
    '\n<input type="text" id="authcode" name="authcode"><img id="JD_Verification1" src="//passport.jd.com/uc/showAuthCode">' +
    '\n<a id="loginsubmit" href="javascript:;">登&nbsp;&nbsp;录</a>\n</form></div>');
}

function orderView(o, acc, data, now) {
  const items = o.items.map(i => Object.assign({}, data.products[i.sku], i));
  const total = items.reduce((s, i) => s + i.price * i.num, 0);
  const off = ['coupon', 'giftCard', 'beans', 'orderOffers', 'paymentOffers'].reduce((s, k) => s + (o[k] || 0), 0);
  const date = orderDate(o.date, now);
  const shipped = SHIPPED.includes(o.status);
  return Object.assign({ consignee: acc.consignee, address: acc.address, mobile: acc.mobile,
    payment: '在线支付', delivery: '京东快递', carrier: '京东快递', invoiceType: '电子普通发票',
    invoiceTitle: '个人', invoiceContent: '商品明细', storeId: '6', orderType: '22', venderId: '0',
    freight: 0, coupon: 0, giftCard: 0, beans: 0, orderOffers: 0, backNow: 0, paymentOffers: 0 }, o, {
    items, total, pay: Math.max(0, total + (o.freight || 0) - off), date,
    statusCode: STATUS_CODE[o.status] || '0',
    pickDate: shipped ? fmtDay(addDays(date, 1)) + ' 09:30:00' : '',
    carriageId: shipped ? (o.carriageId || 'JDV' + o.id) : null });
}

function orderListPage(acc, data, url, now) {
  const d = parseInt(url.searchParams.get('d'), 10) || 1;
  const size = data.pageSize || 10;
  const orders = (acc.orders || []).map(o => orderView(o, acc, data, now))
    .filter(o => inRange(d, o.date, now, data)).sort((a, b) => b.date - a.date);
  const pages = Math.max(1, Math.ceil(orders.length / size));
  const cur = Math.min(pages, Math.max(1, parseInt(url.searchParams.get('page'), 10) || 1));
  const link = n => { const u = new URL(url); u.searchParams.set('page', n); return esc('//' + u.host + u.pathname + u.search); };
  const rows = orders.slice((cur - 1) * size, cur * size).map(o => {
    const ds = fmt(o.date), first = o.items[0];
    return '<tbody id="tb-' + o.id + '">\n<tr class="sep-row"><td colspan="5"></td></tr>' +
      '\n<tr class="tr-th"><td colspan="5"><span class="dealtime" title="' + ds + '">' + ds + '</span>' +
      '<input type="hidden" id="datasubmit-' + o.id + '" value="' + ds + '">' +
      '<span class="number">订单号：<a name="orderIdLinks" id="idUrl' + o.id + '" target="_blank" href="//details.jd.com/normal/item.action?orderid=' +
      o.id + '">' + o.id + '</a></span></td></tr>' +
      '\n<tr class="tr-bd"><td><div class="goods-item"><div class="p-name">' + esc(first.name) + '</div>' +
      '<div class="goods-number">x' + first.num + '</div></div></td>' +
      '<td><div class="consignee"><span class="txt">' + esc(o.consignee) + '</span></div></td>' +
      '<td><div class="amount"><span>总额 ' + money(o.pay) + '</span></div></td>' +
      '<td><div class="status"><span class="order-status ftx-03">' + esc(o.status) + '</span></div></td>' +
      '<td><div class="operate"><a href="//details.jd.com/normal/item.action?orderid=' + o.id + '" target="_blank">订单详情</a></div></td></tr>\n</tbody>';
  }).join('\n');
  let pagin = cur > 1 ? '<a class="prev" href="' + link(cur - 1) + '">上一页<b></b></a>' : '<span class="prev-disabled">上一页<b></b></span>';
  for (let n = 1; n <= pages; n++) {
    pagin += n === cur ? '<a class="current" href="javascript:;">' + n + '</a>' : '<a href="' + link(n) + '">' + n + '</a>';
  }
  pagin += cur < pages ? '<a class="next" href="' + link(cur + 1) + '">下一页<b></b></a>' : '<span class="next-disabled">下一页<b></b></span>';
  return page('我的京东--我的订单', '<div class="order-tb-wrap"><table class="order-tb">' +
    '\n<thead><tr><th>订单详情</th><th>收货人</th><th>金额</th><th>状态</th><th>操作</th></tr></thead>\n' +
    (rows || '') + '\n</table>' + (orders.length ? '' : '\n<div class="empty-box">最近没有下过订单哦~</div>') +
    '</div>\n<div class="mt20"><div class="pagin fr">' + pagin + '</div></div>');
}

function detailPage(o) {
  const item = (k, v) => '<div class="item"><span class="label">' + k + '：</span><div class="info-rcol">' + v + '</div></div>';
  const price = v => '<span class="f-price">' + money(v) + ' </span>';
  const rows = o.items.map(i => '<tr><td><div class="p-img"><a href="//item.jd.com/' + i.sku + '.html"><img alt="" src="//img.jd.com/' +
    i.sku + '.jpg"></a></div></td><td><div class="p-name"><a class="a-link" title="' + esc(i.name) + '" href="//item.jd.com/' +
    i.sku + '.html">' + esc(i.name) + '</a></div></td><td>' + i.sku + '</td><td><span class="f-price">' + money(i.price) +
    '</span></td><td>' + i.num + '</td><td>' + (i.beans || 0) + '</td></tr>');
  if (o.freightInsurance) {
    rows.push('<tr><td></td><td><a class="a-link" title="运费险" href="javascript:;">运费险</a></td><td>' + o.id +
      '01</td><td><span class="f-price">' + money(o.freightInsurance) + '</span></td><td>1</td><td>0</td></tr>');
  }
  return page('订单详情 - 京东', '<div id="orderstate"><div class="state-txt ftx-02">' + esc(o.status) + '</div></div>' +
    '\n<div class="order-info"><div class="ui-switchable-panel"><h3>收货人信息</h3>' + item('收货人', esc(o.consignee)) +
    item('地址', esc(o.address)) + item('手机号码', esc(o.mobile)) + '</div>' +
    '\n<div class="ui-switchable-panel"><h3>配送信息</h3>' + item('配送方式', esc(o.delivery)) + item('运费', price(o.freight)) +
    item('送货日期', fmtDay(addDays(o.date, 2))) + '</div>' +
    '\n<div class="ui-switchable-panel"><h3>付款信息</h3>' + item('付款方式', esc(o.payment)) +
    item('商品总额', price(o.total)) + item('应支付金额', price(o.pay)) + item('优惠券', price(o.coupon)) +
    item('礼品卡', price(o.giftCard)) + item('京豆', price(o.beans)) + item('订单优惠', price(o.orderOffers)) +
    item('返现', price(o.backNow)) + item('支付优惠', price(o.paymentOffers)) + '</div>' +
    '\n<div class="ui-switchable-panel"><h3>发票信息</h3>' + item('发票类型', esc(o.invoiceType)) +
    item('发票抬头', esc(o.invoiceTitle)) + item('发票内容', esc(o.invoiceContent)) + '</div></div>' +
    '\n<table class="tb-void"><thead><tr><th>商品</th><th>名称</th><th>商品编号</th><th>价格</th><th>数量</th><th>京豆</th></tr></thead>' +
    '\n<tbody>\n' + rows.join('\n') + '\n</tbody></table>' +
    '\n<input type="hidden" id="orderStatus" value="' + o.statusCode + '"><input type="hidden" id="orderType" value="' + esc(o.orderType) +
    '"><input type="hidden" id="orderStoreId" value="' + esc(o.storeId) + '"><input type="hidden" id="pickDate" value="' + o.pickDate +
    '"><input type="hidden" id="venderId" value="' + esc(o.venderId) + '">');
}

// The track answer: the carriage info when every query value matches the order, else null.
function trackJson(o, q) {
  const match = o && q.get('orderStatus') === o.statusCode && q.get('orderStoreId') === String(o.storeId) &&
    q.get('orderType') === String(o.orderType) && (q.get('pickDate') || '') === o.pickDate;
  return JSON.stringify({ orderId: q.get('orderId'),
    orderCarriageInfo: match && o.carriageId ? { carrier: o.carrier, carriageId: o.carriageId } : null });
}

// The cart: groups "single", "minus" (spend threshold, get off) and "give" (trade-up, item
// prices may be overridden); stock per province (first part of the ipLoc-djd cookie).
function cartPage(acc, data, req) {
  const prov = (cookieOf(req, 'ipLoc-djd').split(/[-_]/)[0]) || cookieOf(req, 'areaId') || 'default';
  const cartItem = (it, cls) => {
    const p = Object.assign({}, data.products[it.sku], it);
    const stock = p.stock ? (p.stock[prov] || p.stock.default) : '有货';
    return '<div class="' + cls + '" skuid="' + it.sku + '" id="product_' + it.sku + '"><div class="item-form">' +
      '<div class="cell p-checkbox"><input type="checkbox" name="checkItem" checked="checked"></div>' +
      '<div class="cell p-goods"><div class="p-img"><a href="//item.jd.com/' + it.sku + '.html" target="_blank"><img alt="' + esc(p.name) +
      '" src="//img.jd.com/' + it.sku + '.jpg"></a></div><div class="item-msg"><div class="p-name"><a href="//item.jd.com/' +
      it.sku + '.html">' + esc(p.name) + '</a></div>' +
      (p.gifts || []).map(g => '<div class="gift-info" title="' + esc(g) + '">【赠品】 ' + esc(g) + ' ×1</div>').join('') + '</div></div>' +
      '<div class="cell p-price"><div class="p-price-new"><strong>' + money(p.price) + '</strong></div>' +
      (p.plus ? '<div class="plus">PLUS价（' + money(p.plus) + '）</div>' : '') + '</div>' +
      '<div class="cell p-quantity"><div class="quantity-form"><input type="text" class="itxt" value="' + it.num + '"></div>' +
      '<div class="quantity-txt"><span>' + esc(stock) + '</span></div></div>' +
      '<div class="cell p-sum"><strong>' + money(p.price * it.num) + '</strong></div></div></div>';
  };
  const groups = (acc.cart || []).map(g => {
    if (g.type === 'single') return cartItem(g, 'item-single item-item');
    const items = g.items.map(i => cartItem(i, 'item-item')).join('\n');
    if (g.type === 'give') {
      return '<div class="item-give"><div class="item-header"><span class="full-icon">换购</span>' + esc(g.name || '购买商品即可换购') +
        '</div>\n' + items + '\n</div>';
    }
    const sum = g.items.reduce((s, i) => s + (i.price || data.products[i.sku].price) * i.num, 0);
    const price = sum >= g.threshold ? '<strong>' + money(sum) + '</strong> 已减 <em class="ftx-01">' + money(g.off) + '</em>'
      : '<strong>' + money(sum) + '</strong> 还差' + money(g.threshold - sum);
    return '<div class="item-full minus-item"><div class="item-header"><div class="f-txt"><span class="full-icon">满减</span>满' +
      money(g.threshold) + '减' + money(g.off) + '</div><div class="f-price">' + price + '</div></div>\n' + items + '\n</div>';
  });
  const body = groups.length ? '<div class="cart-item-list"><div class="item-list">\n' + groups.join('\n') + '\n</div></div>'
    : '<div class="cart-empty"><div class="message"><ul><li class="txt">购物车空空的哦~，去看看心仪的商品吧~</li></ul></div></div>';
  return page('京东商城 - 购物车', '<div id="container" class="cart">\n' + body + '\n</div>');
}

// ---- passport ----
function login(data, form) {
  const name = form.get('loginname') || '', code = form.get('authcode') || '';
  const acc = data.accounts.find(a => a.loginname === name);
  if (!acc) return { success: false, reason: 'NO_ACCOUNT', msg: '账户名不存在，请重新输入', needCode: false };
  if (acc.alwaysCode || required.has(name)) {
    const ok = code !== '' && issued.get(name) === code;
    issued.delete(name);
    if (!code) return { success: false, reason: 'CODE_REQUIRED', msg: '请输入验证码', needCode: true };
    if (!ok) return { success: false, reason: 'BAD_CODE', msg: '验证码不正确或验证码已过期', needCode: true };
  }
  if ((form.get('nloginpwd') || '') !== acc.password) {
    required.add(name);
    return { success: false, reason: 'BAD_PASSWORD', msg: '账户名与密码不匹配，请重新输入', needCode: true };
  }
  required.delete(name);
  return { success: true, pin: name };
}

function handle(req, res, body) {
  const data = loadData();
  const now = new Date();
  const host = String(req.headers['x-forwarded-host'] || req.headers.host || '').split(':')[0].toLowerCase();
  const url = new URL(req.url, 'https://' + host);
  const send = (status, type, text, headers) => {
    res.writeHead(status, Object.assign({ 'Content-Type': type }, headers || {}));
    res.end(text);
  };
  const html = (text, headers) => send(200, 'text/html; charset=utf-8', text, headers);
  const acc = sessionAccount(req, data);

  if (host === 'passport.jd.com') {
    if (url.pathname === '/uc/loginService' && req.method === 'POST') {
      const r = login(data, new URLSearchParams(body.toString('utf8')));
      const exp = new Date(Date.now() + (data.sessionHours || 12) * 3600e3).toUTCString();
      return send(200, 'application/json; charset=utf-8', JSON.stringify(r), r.success ? {
        'Set-Cookie': 'thor=' + makeToken(data, r.pin) + '; Domain=.jd.com; Path=/; Expires=' + exp + '; HttpOnly' } : {});
    }
    if (url.pathname === '/uc/showAuthCode') {
      const code = String(crypto.randomInt(10000)).padStart(4, '0');
      issued.set(url.searchParams.get('loginName') || '', code);
      return send(200, 'image/png', codePng(code), { 'Cache-Control': 'no-cache' });
    }
    if (url.searchParams.get('ltype') === 'logout') {
      return html(loginPage(''), { 'Set-Cookie': 'thor=; Domain=.jd.com; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT' });
    }
    return html(loginPage(''));
  }
  const known = ['order.jd.com', 'details.jd.com', 'cart.jd.com'].includes(host);
  if (known && !acc) return html(loginPage('请登录'));
  if (host === 'order.jd.com' && url.pathname === '/center/list.action') return html(orderListPage(acc, data, url, now));
  if (host === 'cart.jd.com' && /^\/(cart\.action|cart\.html)?$/.test(url.pathname)) return html(cartPage(acc, data, req));
  if (host === 'details.jd.com') {
    const q = url.searchParams;
    const o = (acc.orders || []).find(x => String(x.id) === (q.get('orderid') || q.get('orderId')));
    const v = o && orderView(o, acc, data, now);
    if (url.pathname === '/lazy/getOrderTrackInfoForDetail.action') return send(200, 'application/json; charset=utf-8', trackJson(v, q));
    if (url.pathname === '/normal/item.action' && v) return html(detailPage(v));
    return send(404, 'text/html; charset=utf-8', page('京东 - 订单不存在', '<div class="msg">订单不存在</div>'));
  }
  send(404, 'text/html; charset=utf-8', page('404 - 京东', '<div class="msg">页面不存在 ' + esc(host + url.pathname) + '</div>'));
}

http.createServer((req, res) => {
  const parts = [];
  req.on('data', c => parts.push(c));
  req.on('end', () => {
    try {
      handle(req, res, Buffer.concat(parts));
    } catch (e) {
      console.error(e);
      res.writeHead(500, { 'Content-Type': 'text/plain; charset=utf-8' });
      res.end('server error: ' + e.message);
    }
  });
}).listen(PORT, () => console.log('jd-site stand-in on port ' + PORT + ', data ' + DATA_FILE));
