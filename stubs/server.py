# Stand-in for the content hosts the app names: serves stubs/data/<host>/ over HTTPS :443 and HTTP :80, logs push GETs.
import os
import signal
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

STUBS = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(STUBS, 'data')
PUSH_LOG = os.path.join(STUBS, '..', 'target', 'push-requests.log')
CONTENT_HOSTS = ('radio-data.example', 'feed.livehindustan.com', 'thumbs.example')
PUSH_HOSTS = ('push.example', 'push-sender.example')
TYPES = {'.json': 'application/json; charset=utf-8', '.xml': 'application/rss+xml; charset=utf-8',
         '.wav': 'audio/wav', '.png': 'image/png', '.html': 'text/html; charset=utf-8'}
ICY_PATH = '/audio/icy.wav'
ICY_METAINT = 8192
ICY_TITLE = "StreamTitle='Live Artist - Live Song';"
push_lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        host = self.headers.get('Host', '').split(':')[0].lower()
        path = unquote(urlsplit(self.path).path)
        if host in PUSH_HOSTS and path == '/direct/send_article.php':
            self.log_push(host)
            return self.reply(200, 'text/plain; charset=utf-8', b'Message sent')
        if host in PUSH_HOSTS and path == '/recorded':
            with push_lock:
                recorded = open(PUSH_LOG, 'rb').read() if os.path.isfile(PUSH_LOG) else b''
            return self.reply(200, 'text/plain; charset=utf-8', recorded)
        if host not in CONTENT_HOSTS:
            return self.reply(404, 'text/plain', b'Not found')
        if path.startswith('/rss/') and '.' not in path:
            path += '.xml'
        file = os.path.normpath(os.path.join(DATA, host, path.lstrip('/')))
        if not file.startswith(os.path.join(DATA, host) + os.sep) or not os.path.isfile(file):
            return self.reply(404, 'text/plain', b'Not found')
        with open(file, 'rb') as f:
            body = f.read()
        content_type = TYPES.get(os.path.splitext(file)[1], 'application/octet-stream')
        if path == ICY_PATH and self.headers.get('Icy-MetaData') == '1':
            return self.reply_icy(content_type, body)
        self.reply(200, content_type, body)

    def log_push(self, host):
        os.makedirs(os.path.dirname(PUSH_LOG), exist_ok=True)
        with push_lock, open(PUSH_LOG, 'a', encoding='utf-8') as f:
            f.write(host + self.path + '\n')

    def reply(self, code, content_type, body):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def reply_icy(self, content_type, body):
        """Shoutcast framing: after every ICY_METAINT audio bytes, one length byte n and n*16 bytes of metadata."""
        meta = ICY_TITLE.encode('utf-8')
        blocks = (len(meta) + 15) // 16
        meta_block = bytes([blocks]) + meta.ljust(blocks * 16, b'\0')
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('icy-metaint', str(ICY_METAINT))
        self.end_headers()
        for start in range(0, len(body), ICY_METAINT):
            chunk = body[start:start + ICY_METAINT]
            self.wfile.write(chunk)
            if len(chunk) == ICY_METAINT:
                self.wfile.write(meta_block)


def serve(port, context=None):
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    server.daemon_threads = True
    if context:
        server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    signal.signal(signal.SIGTERM, lambda signum, frame: sys.exit(0))
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(STUBS, 'cert', 'server.pem'))
    serve(443, context)
    serve(80)
    print('stub server ready', flush=True)
    signal.pause()


if __name__ == '__main__':
    main()
