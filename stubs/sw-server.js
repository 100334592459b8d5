#!/usr/bin/env node
/*
 * Stand-in for the program's own back-end server (Constant.DOMAIN, the *_URL endpoints that
 * JDTInterfaceUtils calls). Not the real server: a small local program for development and tests.
 * Users, version, order-list ranges and provinces come from stubs/sw-server-data.json (read on every
 * request); synced orders and price notices are kept in memory and in stubs/data/*.runtime.json.
 * Start: node stubs/sw-server.js [port]   (or SW_PORT=port; default 18080; listens on 127.0.0.1)
 * Node.js 20, no npm packages.
 */
'use strict';
const http = require('node:http');
const fs = require('node:fs');
const path = require('node:path');
const crypto = require('node:crypto');

const PORT = Number(process.argv[2] || process.env.SW_PORT || 18080);
const DATA_FILE = path.join(__dirname, 'sw-server-data.json');
const RUN_DIR = process.env.SW_RUN_DIR || path.join(__dirname, 'data');
const ORDERS_FILE = path.join(RUN_DIR, 'sw-orders.runtime.json');
const NOTICES_FILE = path.join(RUN_DIR, 'sw-notices.runtime.json');

const tokens = new Map(); // access_token -> uid (issued at login, lost on restart)

function readJson(file, fallback) {
  try { return JSON.parse(fs.readFileSync(file, 'utf8')); } catch (e) { return fallback; }
}
function writeJson(file, value) {
  fs.mkdirSync(RUN_DIR, { recursive: true });
  fs.writeFileSync(file, JSON.stringify(value, null, 1));
}

const orders = readJson(ORDERS_FILE, {});   // u_id -> { order id -> ServerJdOrderInfo }
const notices = readJson(NOTICES_FILE, []); // [{ u_id, received, ...JDTPriceMonitor }]

// AesUtil.encodeAES: AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256(key text), Base64.
function decodeAES(base64, keyText) {
  const key = crypto.createHash('sha256').update(keyText, 'utf8').digest().subarray(0, 16);
  const decipher = crypto.createDecipheriv('aes-128-ecb', key, null);
  return Buffer.concat([decipher.update(Buffer.from(base64, 'base64')), decipher.final()]).toString('utf8');
}

function answer(code, msg, data = null, result = null) {
  return { code, msg, data, result };
}

function tokenUser(q, data) {
  const uid = tokens.get(q.get('token') || '');
  return uid === undefined ? null : data.users.find(u => String(u.uid) === uid) || null;
}
const NO_TOKEN = () => answer(401, '登录已失效,请重新登录');

function knownUid(q, data) {
  const uid = q.get('u_id') || '';
  return data.users.some(u => String(u.uid) === uid) ? uid : null;
}
const NO_USER = () => answer(400, '用户不存在');

// Order list urls: d=1 last three months, d=2 this year, d=<year> earlier years, d=3 older still.
function interfaceList(data) {
  const year = new Date().getFullYear();
  const n = Number(data.pastYears || 2);
  const url = d => data.orderListUrl.replace('{d}', d);
  const list = [
    { type: 'ORDER', name: '近三个月订单', url: url(1) },
    { type: 'ORDER', name: '今年内订单', url: url(2) }
  ];
  for (let y = year - 1; y >= year - n; y--) list.push({ type: 'ORDER', name: y + '年订单', url: url(y) });
  list.push({ type: 'ORDER', name: (year - n) + '年以前订单', url: url(3) });
  return list;
}

function fmtTime(t) {
  if (t === null || t === undefined || t === '') return '-';
  const d = new Date(t);
  return isNaN(d) ? String(t) : d.toLocaleString('zh-CN', { hour12: false });
}

const routes = {
  'GET /sw/user/login_username': (q, data) => {
    const un = q.get('un') || '';
    const pd = (q.get('pd') || '').replace(/ /g, '+');
    if (!un || !pd) return answer(400, '用户名和密码不能为空');
    let password;
    try { password = decodeAES(pd, data.swkey); } catch (e) { password = null; }
    const user = data.users.find(u => u.username === un);
    if (!user || password !== user.password) return answer(401, '用户名或密码错误');
    const token = crypto.randomBytes(16).toString('hex');
    tokens.set(token, String(user.uid));
    return answer(200, '登录成功', { uid: String(user.uid), access_token: token, sid: user.sid });
  },

  'GET /sw/user/version': (q, data) => {
    if (!tokenUser(q, data)) return NO_TOKEN();
    return answer(200, 'ok', null, { version: data.version.version, updatetype: data.version.updatetype });
  },

  'GET /sw/user/interfaceList': (q, data) => {
    if (!tokenUser(q, data)) return NO_TOKEN();
    return answer(200, 'ok', interfaceList(data));
  },

  'GET /comm/area_shen': (q, data) =>
    data.areas.map(a => ({ area_id: a.area_id, name: a.name, iploc_djd: a.iploc_djd })),

  'POST /sw/jd_order/add': (q, data, body) => {
    const uid = knownUid(q, data);
    if (!uid) return NO_USER();
    if (!Array.isArray(body)) return answer(400, '数据格式错误');
    const mine = orders[uid] || (orders[uid] = {});
    let added = 0;
    for (const o of body) {
      if (!o || o.id === undefined || o.id === null || o.id === '') continue;
      if (!mine[o.id]) added++;
      mine[o.id] = o;
    }
    writeJson(ORDERS_FILE, orders);
    console.log(`  u_id=${uid}: ${body.length} orders received, ${added} new, ${Object.keys(mine).length} stored`);
    return answer(200, '同步成功');
  },

  'GET /sw/jd_order/find_exist': (q, data) => {
    const uid = knownUid(q, data);
    if (!uid) return NO_USER();
    const mine = orders[uid] || {};
    const ids = (q.get('order_ids') || '').split(',').map(s => s.trim()).filter(s => /^\d+$/.test(s));
    return answer(200, 'ok', ids.filter(id => mine[id]).map(Number));
  },

  'POST /sw/jd_order/dpriceNotify': (q, data, body) => {
    const uid = knownUid(q, data);
    if (!uid) return NO_USER();
    if (!Array.isArray(body)) return answer(400, '数据格式错误');
    const received = Date.now();
    for (const p of body) {
      notices.push(Object.assign({ u_id: uid, received }, p));
      console.log(`  [降价通知] u_id=${uid} 分组=${p.group} sku=${p.sku} ${p.pname || ''} ` +
        `现价=${p.nowPrice} 原价=${p.oldPrice} 降幅=${p.downPrice} 最低价=${p.minPrice} ` +
        `plus价=${p.plusPrice || '-'} 赠品=${p.present || '-'} 库存=${p.stock || '-'} ` +
        `第${p.notify_num}次 通知时间=${fmtTime(p.notify_time)}`);
    }
    writeJson(NOTICES_FILE, notices);
    return answer(200, 'ok');
  }
};

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const route = routes[req.method + ' ' + url.pathname];
  const chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    let status = 200;
    let out;
    if (!route) {
      status = 404;
      out = answer(404, '接口不存在');
    } else {
      const data = readJson(DATA_FILE, null);
      let body;
      try { body = chunks.length ? JSON.parse(Buffer.concat(chunks).toString('utf8')) : undefined; } catch (e) { body = null; }
      out = data ? route(url.searchParams, data, body) : answer(500, '服务器数据文件错误');
    }
    const text = JSON.stringify(out);
    res.writeHead(status, { 'Content-Type': 'application/json;charset=UTF-8', 'Content-Length': Buffer.byteLength(text) });
    res.end(text);
    const code = Array.isArray(out) ? out.length + ' items' : 'code ' + out.code;
    console.log(`${new Date().toISOString().slice(11, 19)} ${req.method} ${url.pathname} -> ${status} ${code}`);
  });
}).listen(PORT, '127.0.0.1', () => console.log(`sw-server stand-in on http://127.0.0.1:${PORT}`));
