#!/usr/bin/env python3
"""Stand-in for the app's back end (the 51express server, which can't be had).

Serves the paths in api/HttpApi on 127.0.0.1 from the data in data.json (or the file given as the
second argument): tracking-number search, shipment detail (which records the query history),
history list and delete, the parcels at pickup points, the update check and its file, and the
account calls. Answers are computed from each request and the stored data; changes last until the
server stops. The SMS gateway is this server's log: "get code" prints the code it made.

    python3 stubs/server/server.py PORT [DATA_FILE]
"""
import json
import os
import random
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()
DATA = {}
CODES = {}  # phone -> the last SMS code sent to it


def date_bean(text):
    """A stored 'YYYY-MM-DD HH:MM:SS' as java.util.Date's fields (year since 1900, month from 0)."""
    if not text:
        return None
    t = datetime.strptime(text, '%Y-%m-%d %H:%M:%S')
    return {'year': t.year - 1900, 'month': t.month - 1, 'date': t.day,
            'hours': t.hour, 'minutes': t.minute, 'seconds': t.second}


def account(key, value):
    return next((a for a in DATA['accounts'] if str(a[key]) == value), None)


def admin(a):
    return {'msg': '登录成功！', 'admin': dict(a)}


class Handler(BaseHTTPRequestHandler):

    def url(self, path):
        """A stored relative path (img/SF.png) as a full url on this server."""
        return 'http://%s/51express/%s' % (self.headers.get('Host'), path) if path else ''

    def shipper(self, code):
        courier = DATA['couriers'].get(code, {'name': code, 'logo': ''})
        return {'shipperName': courier['name'], 'shipperCode': code, 'imgUrl': self.url(courier['logo'])}

    # --- tracking numbers -------------------------------------------------------------------
    def search_order(self, p):
        shipment = next((s for s in DATA['shipments'] if s['expNo'] == p.get('expNo')), None)
        shippers = [self.shipper(s['code']) for s in shipment['shippers']] if shipment else []
        return {'kdgsBean': {'success': bool(shippers), 'logisticCode': p.get('expNo'), 'shippers': shippers}}

    def search_detail(self, p):
        shipment = next((s for s in DATA['shipments'] if s['expNo'] == p.get('expNo')), {'shippers': []})
        found = next((s for s in shipment['shippers'] if s['code'] == p.get('expCode')), None)
        if not found or found['stateEx'] == '401':
            return {'state': '0', 'stateEx': '401', 'location': '', 'traces': []}
        aid = int(p.get('aid') or 0)
        now = datetime.now().strftime('%Y-%m-%d %H:%M:%S')
        row = next((h for h in DATA['history']
                    if h['aid'] == aid and h['hnum'] == p['expNo'] and h['hcompany'] == found['code']), None)
        if row is None:
            row = {'hid': max([h['hid'] for h in DATA['history']] + [0]) + 1, 'aid': aid, 'hnum': p['expNo'],
                   'hname': p.get('hname') or DATA['couriers'].get(found['code'], {}).get('name', found['code']),
                   'hcompany': found['code'], 'himg': DATA['couriers'].get(found['code'], {}).get('logo', '')}
            DATA['history'].append(row)
        row.update(htype=int(found['state']), htime=now)
        return {'state': found['state'], 'stateEx': found['stateEx'], 'location': found['location'],
                'traces': found['traces']}

    def history_list(self, p):
        rows = sorted((h for h in DATA['history'] if str(h['aid']) == p.get('aid')),
                      key=lambda h: h['htime'], reverse=True)
        return {'historicallist': [dict(h, himg=self.url(h['himg']), htime=date_bean(h['htime'])) for h in rows]}

    def history_del(self, p):
        before = len(DATA['history'])
        DATA['history'] = [h for h in DATA['history'] if str(h['hid']) != p.get('hid')]
        return {'msg': '删除成功！' if len(DATA['history']) < before else '记录不存在！'}

    def find_express(self, p):
        rows = [dict(e, eimg=self.url(e['eimg']), estrtime=date_bean(e['estrtime']), eendtime=date_bean(e['eendtime']))
                for e in DATA['parcels'] if e['atel'] == p.get('atel') and str(e['eflag']) == p.get('eflag')]
        return {'expresslist': rows}

    def update(self, p):
        u = DATA['update']
        return {'versioncode': u['versioncode'], 'updateinfo': u['updateinfo'], 'url': self.url('download/' + u['file'])}

    # --- accounts ---------------------------------------------------------------------------
    def login_paw(self, p):
        a = account('atel', p.get('atel'))
        if a is None:
            return {'msg': '账号不存在！'}
        if not a['apassword']:
            return {'msg': '该账号还没有密码，请用验证码登录！'}
        return admin(a) if a['apassword'] == p.get('apassword') else {'msg': '密码错误！'}

    def get_code(self, p):
        code = '%04d' % random.randint(0, 9999)
        CODES[p.get('atel')] = code
        print('SMS to %s: code %s' % (p.get('atel'), code), flush=True)
        return {'success': True, 'msg': '验证码已发送'}

    def login_code(self, p):
        phone = p.get('atel')
        if not phone or CODES.get(phone) != p.get('code'):
            return {'msg': '验证码错误！'}
        del CODES[phone]
        a = account('atel', phone)
        if a is None:
            a = {'aid': max(x['aid'] for x in DATA['accounts']) + 1, 'atel': phone, 'apassword': '', 'aalias': phone}
            DATA['accounts'].append(a)
        return admin(a)

    def set_paw(self, p):
        a = account('aid', p.get('aid'))
        if a is None or not p.get('apassword'):
            return {'success': False, 'msg': '设置失败！'}
        a['apassword'] = p['apassword']
        return {'success': True, 'msg': '密码设置成功！'}

    def change_paw(self, p):
        a = account('aid', p.get('aid'))
        if a is None or not a['apassword'] or a['apassword'] != p.get('oldpassword'):
            return {'success': False, 'msg': '原密码错误！'}
        a['apassword'] = p.get('apassword')
        return {'success': True, 'msg': '密码修改成功！'}

    def change_tel(self, p):
        a = account('aid', p.get('aid'))
        if a is None or not a['apassword'] or a['apassword'] != p.get('apassword'):
            return {'success': False, 'msg': '密码错误！'}
        if account('atel', p.get('atel')) not in (None, a):
            return {'success': False, 'msg': '该手机号已被注册！'}
        a['atel'] = p.get('atel')
        return {'success': True, 'msg': '手机号更换成功！'}

    ROUTES = {
        'Inquirykd/AdminInquirykdgs.do': search_order, 'Inquirykd/AdminInquirykdxq.do': search_detail,
        'Inquirykd/historicallist.do': history_list, 'Inquirykd/historicaldel.do': history_del,
        'Express/findadminExpress.do': find_express, 'updateVersions/update.do': update,
        'Admin/loginPaw.do': login_paw, 'Admin/getCode.do': get_code, 'Admin/loginCode.do': login_code,
        'Admin/setPaw.do': set_paw, 'Admin/changePaw.do': change_paw, 'Admin/changeTel.do': change_tel,
    }

    def answer(self, form):
        parts = urlsplit(self.path)
        path = parts.path[len('/51express/'):] if parts.path.startswith('/51express/') else None
        if path and (path.startswith('img/') or path.startswith('download/')):
            name = os.path.basename(path)
            folder = 'img' if path.startswith('img/') else 'files'
            return self.send(200, 'application/octet-stream', os.path.join(HERE, folder, name))
        route = self.ROUTES.get(path)
        if route is None:
            return self.send(404, 'text/plain', None, b'not found')
        params = {k: v[0] for k, v in parse_qs(parts.query).items()}
        params.update({k: v[0] for k, v in parse_qs(form).items()})
        with LOCK:
            body = json.dumps(route(self, params), ensure_ascii=False).encode('utf-8')
        self.send(200, 'application/json;charset=utf-8', None, body)

    def send(self, code, kind, path, body=None):
        if path is not None:
            if not os.path.isfile(path):
                return self.send(404, 'text/plain', None, b'not found')
            with open(path, 'rb') as f:
                body = f.read()
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer('')

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        self.answer(self.rfile.read(length).decode('utf-8'))


if __name__ == '__main__':
    with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    print('back-end stand-in on http://127.0.0.1:%s/' % sys.argv[1], flush=True)
    server.serve_forever()
